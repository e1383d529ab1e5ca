/*
 * Compiles a pattern into an anchored regex and orders patterns by stripped length, then by digit
 * count.
 */
package app.phone

import app.phone.text.DigitUtils
import java.util.regex.Pattern

class PhoneMaskPattern(pattern: String) : Comparable<PhoneMaskPattern> {

    val strippedPattern: String = DigitUtils.stripNonDigits(pattern)
    /**
     * The ^ and $ anchors force the whole input to match, and each X becomes a single digit class.
     */
    val regex: Pattern = Pattern.compile("^" + strippedPattern.replace("X", "\\d") + "$")

    // Order by pattern length first, then by digit count
    override fun compareTo(other: PhoneMaskPattern): Int {
        val lenDiff = strippedPattern.length - other.strippedPattern.length
        // Length decides first, and digit count only breaks ties between patterns of equal length.
        if (lenDiff != 0) return lenDiff
        return DigitUtils.countDigits(strippedPattern) - DigitUtils.countDigits(other.strippedPattern)
    }
}
