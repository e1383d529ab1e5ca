/*
 * Wraps a character sequence as a function that returns the substring for an index range.
 */
package t1.s

internal class p(val b: CharSequence) : (IntRange) -> String {

    override fun invoke(it: IntRange): String {
        return b.substring(it)
    }

}
