/*
 * Static helpers for phone-number text: one counts digit characters, and the other keeps only
 * digits and the letter X.
 */
package app.phone.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DigitUtils {

    /**
     * Keeps ASCII 0-9 and uppercase X. For example, "+1 (555) 12X" strips to "155512X", while
     * countDigits returns 6 because X is not a digit.
     */
    public static final Pattern K_NON_DIGIT_PATTERN = Pattern.compile("[^\\dX]");

    public static int countDigits(String string) {
        int count = 0;
        for (char c : string.toCharArray()) {
            if (Character.isDigit(c)) {
                count++;
            }
        }
        return count;
    }

    public static String stripNonDigits(String digits) {
        Matcher m = K_NON_DIGIT_PATTERN.matcher(digits);
        return m.replaceAll("");
    }

}
