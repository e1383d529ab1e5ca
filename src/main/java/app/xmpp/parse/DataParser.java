package app.xmpp.parse;

/**
 * Reads a setting's whole-number value; text that is not a number is read as absent.
 */
public class DataParser {
    public Integer parse(String raw) {
        try {
            return Integer.valueOf(raw.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
