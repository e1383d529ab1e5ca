package support.text;

/**
 * String helpers used by the generated factories for their error messages.
 */
public final class Strings {
    private Strings() {
    }

    /**
     * The text followed by the number, e.g. ("Argument index: ", 2) gives "Argument index: 2".
     */
    public static String concat(String text, int number) {
        return text + number;
    }
}
