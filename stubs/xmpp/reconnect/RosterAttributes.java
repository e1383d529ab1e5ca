package xmpp.reconnect;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the vendored Smack fork's roster ({@link k0}, {@link l0}): the fork's
 * roster parser kept the extra attributes of each roster item (phone number, title, post-nominal,
 * a patient's record and room numbers) and of each of its groups (the contact's role, the unit and
 * department flags). Smack 3.2.1 parses {@code jabber:iq:roster} queries itself, ahead of any IQ
 * provider, and drops them, so the connection ({@link t0#initDebugger()}) hands its input through
 * {@link #watch(Reader)}, which reads them off the start tags before Smack's parser gets the
 * characters, and keeps them by JID, and by JID and group name. The attribute names are the ones
 * the server uses for the same data elsewhere (roster search results, call logs).
 */
public final class RosterAttributes {

    /** Item attribute: the user's phone number. */
    public static final String PHONE_NUMBER = "number";
    /** Item attribute: the user's title. */
    public static final String TITLE = "title";
    /** Item attribute: the user's post-nominal letters. */
    public static final String POST_NOMINAL = "post_nominal";
    /** Item attribute: a patient's record number. */
    public static final String RECORD_NUMBER = "mrn";
    /** Item attribute: a patient's room number. */
    public static final String ROOM_NUMBER = "roomNumber";
    /** Group attribute: the contact's role in the group. */
    public static final String ROLE = "role";
    /** Group attribute: "true" when the group is a unit. */
    public static final String UNIT = "unit";
    /** Group attribute: "true" when the group is a department. */
    public static final String DEPARTMENT = "department";

    private static final Map<String, Map<String, String>> ITEMS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, String>> GROUPS = new ConcurrentHashMap<>();
    private static final Pattern ATTRIBUTE = Pattern.compile("([^\\s=/]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");
    private static final Pattern ENTITY = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|amp|lt|gt|quot|apos);");

    private RosterAttributes() {
    }

    /** The attributes of the last roster item read for the JID; empty if none was read. */
    public static Map<String, String> item(String jid) {
        Map<String, String> attributes = ITEMS.get(key(jid));
        return attributes != null ? attributes : Collections.<String, String>emptyMap();
    }

    /** The attributes of the group of the JID's last roster item read; empty if none was read. */
    public static Map<String, String> group(String jid, String group) {
        Map<String, String> attributes = GROUPS.get(key(jid) + ' ' + group);
        return attributes != null ? attributes : Collections.<String, String>emptyMap();
    }

    /** The input, read on unchanged; the roster items in it are kept as they pass. */
    public static Reader watch(Reader in) {
        return new Watcher(in);
    }

    private static String key(String jid) {
        return jid.toLowerCase(Locale.US);
    }

    private static final class Watcher extends FilterReader {
        private final StringBuilder tag = new StringBuilder();
        private final StringBuilder text = new StringBuilder();
        private boolean inTag;
        private char quote;
        private boolean inRoster;
        private String jid;
        private Map<String, String> group;

        Watcher(Reader in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int c = super.read();
            if (c >= 0) {
                scan((char) c);
            }
            return c;
        }

        @Override
        public int read(char[] buffer, int offset, int length) throws IOException {
            int count = super.read(buffer, offset, length);
            for (int i = 0; i < count; i++) {
                scan(buffer[offset + i]);
            }
            return count;
        }

        private void scan(char c) {
            if (!inTag) {
                if (c == '<') {
                    inTag = true;
                    tag.setLength(0);
                } else if (group != null) {
                    text.append(c);
                }
            } else if (quote != 0) {
                tag.append(c);
                if (c == quote) {
                    quote = 0;
                }
            } else if (c == '"' || c == '\'') {
                tag.append(c);
                quote = c;
            } else if (c == '>') {
                inTag = false;
                tag(tag.toString());
            } else {
                tag.append(c);
            }
        }

        private void tag(String tag) {
            if (tag.startsWith("/")) {
                String name = localName(tag.substring(1).trim());
                if (name.equals("group") && group != null) {
                    GROUPS.put(key(jid) + ' ' + decode(text.toString()), group);
                    group = null;
                } else if (name.equals("item")) {
                    jid = null;
                } else if (name.equals("query")) {
                    inRoster = false;
                }
                return;
            }
            boolean empty = tag.endsWith("/");
            int end = 0;
            while (end < tag.length() && !Character.isWhitespace(tag.charAt(end)) && tag.charAt(end) != '/') {
                end++;
            }
            String name = localName(tag.substring(0, end));
            if (name.equals("query")) {
                inRoster = !empty && "jabber:iq:roster".equals(attributes(tag).get("xmlns"));
            } else if (inRoster && name.equals("item")) {
                Map<String, String> attributes = attributes(tag);
                String itemJid = attributes.get("jid");
                if (itemJid != null) {
                    ITEMS.put(key(itemJid), attributes);
                    jid = empty ? null : itemJid;
                }
            } else if (inRoster && jid != null && name.equals("group") && !empty) {
                group = attributes(tag);
                text.setLength(0);
            }
        }

        private static String localName(String name) {
            return name.substring(name.indexOf(':') + 1);
        }

        private static Map<String, String> attributes(String tag) {
            Map<String, String> attributes = new HashMap<>();
            Matcher matcher = ATTRIBUTE.matcher(tag);
            while (matcher.find()) {
                String value = matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
                attributes.put(matcher.group(1), decode(value));
            }
            return attributes;
        }

        private static String decode(String value) {
            if (value.indexOf('&') < 0) {
                return value;
            }
            Matcher matcher = ENTITY.matcher(value);
            StringBuffer decoded = new StringBuffer();
            while (matcher.find()) {
                String entity = matcher.group(1);
                String replacement;
                if (entity.startsWith("#x")) {
                    replacement = new String(Character.toChars(Integer.parseInt(entity.substring(2), 16)));
                } else if (entity.startsWith("#")) {
                    replacement = new String(Character.toChars(Integer.parseInt(entity.substring(1))));
                } else {
                    replacement = entity.equals("amp") ? "&" : entity.equals("lt") ? "<" : entity.equals("gt") ? ">"
                            : entity.equals("quot") ? "\"" : "'";
                }
                matcher.appendReplacement(decoded, Matcher.quoteReplacement(replacement));
            }
            matcher.appendTail(decoded);
            return decoded.toString();
        }
    }
}
