/*
 * Orders forward-to rows by ascending sortIndex; other element types throw ClassCastException.
 */
package app.callforwarding.ui

class TitleComparator<T>: Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        val const = (lhs as ForwardToOptionViewModel)
        val const2 = (rhs as ForwardToOptionViewModel)
        return compareValues(const.sortIndex, const2.sortIndex)
    }
}
