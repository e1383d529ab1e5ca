/*
 * Compares two settings lists for DiffUtil. Rows match when their type (the item id) is equal, and
 * they count as unchanged when the items are equal.
 */
package app.settings2

import androidx.recyclerview.widget.DiffUtil

class SettingsDiffCallback(
    private val oldItems: List<SettingsItem>,
    private val newItems: List<SettingsItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
        return oldItems[oldIndex].type == newItems[newIndex].type
    }

    /**
     * For example, a large-font SwitchItem whose checked goes from false to true keeps its id but
     * fails equals, so DiffUtil reports it as changed.
     */
    override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean {
        return oldItems[oldIndex] == newItems[newIndex]
    }
}
