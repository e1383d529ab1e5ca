package app.about

/**
 * Orders by sortIndex; throws if given anything other than an AboutItem.
 */
class AboutItemComparator<T : Any?> : Comparator<T> {
    override fun compare(p0: T?, p1: T?): Int {
        return (p0 as AboutItem).sortIndex.compareTo((p1 as AboutItem).sortIndex)
    }
}
