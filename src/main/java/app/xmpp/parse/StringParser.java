package app.xmpp.parse;

/**
 * Reads a setting's text value: surrounding white space dropped, an empty value read as absent.
 */
public class StringParser {
    public String parse(String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return null;
        }
        return raw.trim();
    }
}
