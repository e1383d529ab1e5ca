package common.text;

/**
 * String helpers used by the dialer's generated factories.
 */
public final class Strings {
    private Strings() {
    }

    /** Joins the text and the value's string form. */
    public static String concat(String text, Object value) {
        return text + value;
    }
}
