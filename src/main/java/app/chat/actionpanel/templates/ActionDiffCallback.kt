/*
 * Compares old and new template lists for DiffUtil. Two entries are the same item when their ids
 * match. A matched item is unchanged only when the whole data class is equal, including both
 * actions and the enabled flag.
 */
package app.chat.actionpanel.templates

class ActionDiffCallback(
    private val oldItems: List<TemplateViewModel>,
    private val newItems: List<TemplateViewModel>
): androidx.recyclerview.widget.DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean = oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean = oldItems[oldItemPosition].id == newItems[newItemPosition].id
}
