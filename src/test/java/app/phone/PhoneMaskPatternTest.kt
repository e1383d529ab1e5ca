/*
 * Checks how a dial mask is compiled and ordered. A PhoneMaskPattern strips a mask to its
 * significant characters and builds a regex that must match the whole number. PatternComparator
 * orders transform pairs by their masks so a list sorted with it puts the preferred mask first.
 */
package app.phone

import app.phone.transform.model.TransformPair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Dial masks: X stands for one digit, visual characters are ignored, the most specific mask wins. */
class PhoneMaskPatternTest {

    @Test
    fun xMatchesOneDigitAndSeparatorsAreIgnored() {
        // Parentheses, the space and the hyphen are dropped. The stripped "9XXXXX" means a literal
        // 9 followed by five digits, six digits in all.
        val pattern = PhoneMaskPattern("(9) XXX-XX")
        assertEquals("9XXXXX", pattern.strippedPattern)
        assertTrue(pattern.regex.matcher("912345").matches())
        assertFalse(pattern.regex.matcher("812345").matches())
        // A seven-digit number fails because the regex must match the whole string, not a prefix.
        assertFalse(pattern.regex.matcher("9123456").matches())
    }

    @Test
    fun longerThenMoreDigitHeavyPatternsSortFirst() {
        val pairs = mutableListOf(
            TransformPair(MaskTransformer("X"), PhoneMaskPattern("XXXX")),
            TransformPair(MaskTransformer("X"), PhoneMaskPattern("XXXXX")),
            TransformPair(MaskTransformer("X"), PhoneMaskPattern("9XXX"))
        )
        pairs.sortWith(PatternComparator.instance)
        // Five characters sort before four. Of the two four-character masks, 9XXX, with a literal
        // digit, comes before XXXX.
        assertEquals(listOf("XXXXX", "9XXX", "XXXX"), pairs.map { it.matcher.strippedPattern })
    }
}
