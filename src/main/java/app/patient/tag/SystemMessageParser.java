/*
 * Turns a sysmsg XML element into a SystemMessage. parseExtension expects the pull parser on that
 * element's start tag: it seeds the action from the action attribute, then walks the direct
 * children, letting recognised ones set the action, jid, patient tag or end time and skipping the
 * rest. Each child case must leave the parser on that child's end tag, so the loop's first END_TAG
 * is the sysmsg closing tag.
 */
package app.patient.tag;

import app.log.Logger2;
import app.patient.tag.SystemMessage.Action;
import app.coverage2.CoverageEndTimeTag;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;

public class SystemMessageParser implements PacketExtensionProvider {

    @Override
    public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
        // MESSAGE remains when neither the attribute nor a child names an action; the other three
        // values stay null unless a child sets them.
        Action action = Action.MESSAGE;
        String jid = null;

        PatientTag patientTag = null;
        CoverageEndTimeTag coverageEndTime = null;
        // Matching is case-sensitive; any other value, or no attribute at all, keeps MESSAGE.
        String actionString = parser.getAttributeValue(null, "action");
        if (actionString != null) {
            switch (actionString) {
                case "accepted":
                    action = Action.ACCEPT;
                    break;

                case "declined":
                    action = Action.DECLINE;
                    break;

                case "canceled":
                    action = Action.CANCEL;
                    break;

                case "resumed":
                    action = Action.RESUME;
                    break;

                case "activated":
                    action = Action.ACTIVATE;
                    break;
            }
        }

        // Children run in document order, so later ones override earlier ones: an action attribute
        // of accepted followed by an expired child yields EXPIRED, while a jid set by an earlier
        // child is kept.
        while (parser.next() != XmlPullParser.END_TAG){
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            // Lowercasing with Locale.US makes child names case-insensitive without locale rules,
            // such as Turkish dotless i, changing names like expired.
            String name = parser.getName().toLowerCase(Locale.US);
            switch (name) {
                case "accept":
                    action = Action.ACCEPT;
                    jid = parser.getAttributeValue(null, "jid");
                    // skipElement leaves the parser on this child's end tag, which the loop's end
                    // test relies on.
                    skipElement(parser);
                    break;

                case "decline":
                    action = Action.DECLINE;
                    jid = parser.getAttributeValue(null, "jid");
                    skipElement(parser);
                    break;

                case "expired":
                case "completed":
                    action = Action.EXPIRED;
                    skipElement(parser);
                    break;

                case "delivery-timeout":
                    action = Action.DELIVERY_TIMEOUT;
                    skipElement(parser);
                    break;

                case "response-timeout":
                    action = Action.RESPONSE_TIMEOUT;
                    skipElement(parser);
                    break;

                case "response":
                    action = Action.MCR_RESPONDED;
                    jid = parser.getAttributeValue(null, "jid");
                    skipElement(parser);
                    break;

                case "patient": {
                    String from = null;
                    String patientJid = null;
                    String displayName = null;

                    parser.require(XmlPullParser.START_TAG, null, "patient");

                    int count = parser.getAttributeCount();
                    for (int i = 0; i < count; i++) {
                        String attrName = parser.getAttributeName(i);
                        switch (attrName) {
                            case "from":
                                from = parser.getAttributeValue(i);
                                break;

                            case "jid":
                                patientJid = parser.getAttributeValue(i);
                                break;

                            default:
                                break;
                        }
                    }

                    // Text straight after the start tag becomes the display name and the second
                    // next() steps past it; for an empty patient element the first next() already
                    // reaches its end tag.
                    if (parser.next() == XmlPullParser.TEXT) {
                        displayName = parser.getText();
                        parser.next();
                    }

                    // Each missing value becomes an empty string and is logged, so a PatientTag
                    // built here never holds a null field.
                    if (from == null) {
                        from = "";
                        Logger2.getInstance().error("SystemMessageProvider", "Failed to parse patient tag's from");
                    }

                    if (patientJid == null) {
                        patientJid = "";
                        Logger2.getInstance().error("SystemMessageProvider", "Failed to parse patient tag's jid");
                    }

                    if (displayName == null) {
                        displayName = "";
                        Logger2.getInstance().error("SystemMessageProvider", "Failed to parse patient tag's name");
                    }

                    patientTag = new PatientTag(from, patientJid, displayName);
                    break;
                }

                case "end-time": // <end-time>
                    parser.require(XmlPullParser.START_TAG, null, "end-time");

                    String text = "";
                    if (parser.getName().equalsIgnoreCase("end-time")) {
                        // nextText returns the text, or an empty string for an empty element,
                        // leaves the parser on the end tag, and throws if the element has child
                        // elements.
                        text = parser.nextText();
                    } else {
                        skipElement(parser);
                    }
                    coverageEndTime = new CoverageEndTimeTag(text);
                    break;

                default:
                    skipElement(parser);
                    break;
            }
        }

        return new SystemMessage(action, jid, patientTag, coverageEndTime);
    }

    /**
     * Consumes the current element and all its descendants by counting depth: start tags add one,
     * end tags subtract one, other events count nothing, and it stops at zero on the matching end
     * tag. For an element a holding empty children b and c, the count runs 1, 2, 1, 2, 1, 0.
     */
    public final void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Any event other than a start tag throws IllegalStateException before anything is read.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }

        int unbalanced = 1;

        while (unbalanced != 0) {
            int next = parser.next();
            switch (next) {
                case XmlPullParser.START_TAG:
                    ++unbalanced;
                    break;

                case XmlPullParser.END_TAG:
                    --unbalanced;
                    break;
            }
        }
    }
}
