/*
 * Tells DiffUtil how two row lists differ. Rows are the same item when their type ids match, and
 * unchanged only when data-class equality holds, so a DOMAIN_TEXT row with a new value becomes a
 * change, not a remove plus insert.
 */
package app.selsatro

import androidx.recyclerview.widget.DiffUtil

class AdvancedDiffCallback(
        private val oldItems: List<AdvancedItem>,
        private val newItems: List<AdvancedItem>,
) : DiffUtil.Callback() {
  override fun getOldListSize(): Int {
    return oldItems.size
  }

  override fun getNewListSize(): Int {
    return newItems.size
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return oldItems[oldItemPosition] == newItems[newItemPosition]
  }

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return oldItems[oldItemPosition].type == newItems[newItemPosition].type
  }
}
