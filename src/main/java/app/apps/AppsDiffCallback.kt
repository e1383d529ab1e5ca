package app.apps

import androidx.recyclerview.widget.DiffUtil

/**
 * Both lists are read by position, so they must not change while DiffUtil runs.
 */
internal class AppsDiffCallback (private val oldItems: List<AppsItemViewModel>,
                        private val newItems: List<AppsItemViewModel>) : DiffUtil.Callback() {

    /**
     * Called by the DiffUtil to check whether two items have the same data.
     * Items that are equal are considered to have the same contents.
     *
     * @param oldItemPosition 	The position of the item in the old list
     * @param newItemPosition 	The position of the item in the new list
     *
     * @return True if the contents of the items are the same, false otherwise.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Relies on data class equality, so every field including action and color is compared.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    /**
     * Called by the DiffUtil to decide whether two objects represent the same item.
     * Items with the same id are considered the same.
     *
     * @param oldItemPosition  The position of the item in the old list
     * @param newItemPosition  The position of the item in the new list
     *
     * @return True if the two items represent the same object, false otherwise.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is the id alone; an item with the same id but a new label is treated as
        // changed, not moved.
        return oldItems[oldItemPosition].id == newItems[newItemPosition].id
    }
    
    /**
     * Returns the new list size to the DiffUtil.
     *
     * @return The new list size
     */
    override fun getNewListSize(): Int {
       return newItems.size
    }

    /**
     * Returns the old list size to the DiffUtil.
     *
     * @return The old list size
     */
    override fun getOldListSize(): Int {
        return oldItems.size
    }

}
