/*
 * Orders AboutItem values by ascending sortIndex, and a null or non-AboutItem argument fails the
 * cast.
 */
package app.about

class AboutItemComparator<T : Any?> : Comparator<T> {
    override fun compare(first: T?, second: T?): Int {
        return (first as AboutItem).sortIndex.compareTo((second as AboutItem).sortIndex)
    }
}
