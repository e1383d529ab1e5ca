/*
 * Compares two row lists for DiffUtil: rows with the same filterId count as the same item, and
 * equals decides whether that row must be rebound.
 */
package app.inbox.filter.list

class FilterListDiffCallback(private val oldItems: List<FilterListItem>, private val newItems: List<FilterListItem>) : androidx.recyclerview.widget.DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].filterId == newItems[newItemPosition].filterId
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

}
