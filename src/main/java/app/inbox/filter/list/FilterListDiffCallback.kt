package app.inbox.filter.list

/**
 * Compares two item lists by position; neither list is changed here.
 */
class FilterListDiffCallback(private val oldItems: List<FilterListItem>, private val newItems: List<FilterListItem>) : k1.v.c.n.b_2() {

    /**
     * Full equality, so any changed field in a data item counts as different content.
     */
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    /**
     * Identity is filterId alone, so two items with the same ListItemType count as the same row.
     */
    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].filterId == newItems[newItemPosition].filterId
    }

    /**
     * Size of the new list.
     */
    override fun c(): Int {
        return newItems.size
    }

    /**
     * Size of the old list.
     */
    override fun d(): Int {
        return oldItems.size
    }

}
