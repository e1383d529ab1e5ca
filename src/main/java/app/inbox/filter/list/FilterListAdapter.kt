/*
 * Shows the filter list in a RecyclerView by mapping each FilterListItem subclass to a view type
 * number, a layout and an injected holder factory. getItemViewType picks the number for a
 * position, onCreateViewHolder inflates the matching layout and asks the factory for a holder, and
 * onBindViewHolder copies the item's text, checked and enabled state onto that holder's widgets
 * and attaches listeners. The items list is the only state, and all three steps read it by
 * position.
 */
package app.inbox.filter.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.device.util.getThemeAttrColor
import com.syvario.uc.R
import com.syvario.uc.inbox.filter.filterlist.FilterListViewHolderHeader
import com.syvario.uc.inbox.filter.filterlist.FilterListViewHolderLabel
import com.syvario.uc.inbox.filter.filterlist.FilterListViewHolderLabelWithCheckBox
import com.syvario.uc.inbox.filter.filterlist.FilterListViewHolderSwitch

class FilterListAdapter(
        private val filterListViewHolderLabelFactory: FilterListViewHolderFactory,
        private val filterListViewHolderHeaderFactory: FilterListViewHolderHeaderFactory,
        private val filterListViewHolderSwitchFactory: FilterListViewHolderSwitchFactory,
        private val filterListViewHolderSeparatorFactory: FilterListViewHolderSeparatorFactory,
        private val filterListViewHolderLabelWithCheckBoxFactory: FilterListViewHolderLabelWithCheckBoxFactory) : RecyclerView.Adapter<FilterViewHolder>() {

    /**
     * Assigning this does not notify the adapter, so the caller has to dispatch the change itself,
     * for example with a DiffUtil result built from FilterListDiffCallback.
     */
    var items: List<FilterListItem> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * The numbers here must match the branches of onCreateViewHolder. Because the when is an
     * expression over a sealed class, adding a FilterListItem subclass stops it compiling until a
     * branch is added.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is HeaderItem -> 0
        is LabelItem -> 1
        is SwitchItem -> 2
        is SeparatorItem -> 3
        is LabelWithCheckBoxItem -> 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Each view type gets its own layout and factory; the layout is inflated with attachToRoot
        // false, because RecyclerView attaches the row itself.
        return  when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.filter_header_item, parent, false)
                filterListViewHolderHeaderFactory.create(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.filter_label_item, parent, false)
                filterListViewHolderLabelFactory.create(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.filter_switch_item, parent, false)
                filterListViewHolderSwitchFactory.create(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.filter_seperator_item, parent, false)
                filterListViewHolderSeparatorFactory.create(view)
            }
            4 -> {
                val view = inflater.inflate(R.layout.filter_label_item_with_check_box, parent, false)
                filterListViewHolderLabelWithCheckBoxFactory.create(view)
            }
            else -> {
                // getItemViewType never returns a number outside 0 to 4, so this fallback to a
                // plain label row only runs if the two mappings drift apart.
                val view = inflater.inflate(R.layout.filter_label_item, parent, false)
                filterListViewHolderLabelFactory.create(view)
            }
        }
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = items[position]

        // The holder type and the item type are checked separately, so if a holder meets an item
        // of another kind, nothing is bound and the row keeps its old content.
        when (holder) {
            is FilterListViewHolderHeader -> {
                if (item is HeaderItem) {
                    with (holder) {
                        header.text = item.header
                    }
                }
            }
            is FilterListViewHolderLabel -> {
                if (item is LabelItem) {
                    with (holder) {
                        background.isClickable = item.enabled
                        background.isFocusable = item.enabled
                        background.isEnabled = item.enabled
                        background.setOnClickListener(LabelClickListener(this, item))
                        title.text = item.title
                        value.text = item.value
                        // Enabled rows use primary text for the title and secondary text for the
                        // value. Disabled rows drop each by one step, to secondary and tertiary.
                        if (item.enabled) {
                            title.setTextColor(itemView.context.getThemeAttrColor(android.R.attr.textColorPrimary))
                            value.setTextColor(itemView.context.getThemeAttrColor(android.R.attr.textColorSecondary))
                        } else {
                            title.setTextColor(itemView.context.getThemeAttrColor(android.R.attr.textColorSecondary))
                            value.setTextColor(itemView.context.getThemeAttrColor(android.R.attr.textColorTertiary))
                        }
                    }
                }
            }
            is FilterListViewHolderSwitch -> {
                if (item is SwitchItem) {
                    with (holder) {
                        // Clearing the listener first keeps the isChecked change below from
                        // reaching a stale FilterSwitchListener, which would log analytics and
                        // write the read filter setting as if the user had toggled it.
                        value.setOnCheckedChangeListener(null)
                        title.text = item.title
                        // The switch is only written when its state differs, so a recycled holder
                        // that already shows the right state is left alone.
                        if (value.isChecked != item.checked) {
                            value.isChecked = item.checked
                        }
                        value.isEnabled = item.enabled
                        if (item.enabled) {
                            // A new listener is bound to this item on each bind, so a recycled
                            // holder acts on the current row's item. When the row is disabled, the
                            // checked-change listener stays cleared from the earlier step.
                            value.setOnCheckedChangeListener(FilterSwitchListener(holder, item))
                        } else {
                            value.setOnClickListener(null)
                        }
                        if (item.enabled) {
                            title.setTextColor(itemView.context.getThemeAttrColor(android.R.attr.textColorPrimary))
                        } else {
                            title.setTextColor(itemView.context.getThemeAttrColor(android.R.attr.textColorSecondary))
                        }
                    }
                }
            }
            is PlainFilterViewHolder -> {
                // Separator rows carry no data, so there is nothing to bind.
                if (item is SeparatorItem) {
                    // nothing to do
                }
            }
            is FilterListViewHolderLabelWithCheckBox -> {
                if (item is LabelWithCheckBoxItem) {
                    with (holder) {
                        background.isClickable = item.enabled
                        background.isFocusable = item.enabled
                        background.isEnabled = item.enabled
                        title.text = item.title
                        // Setting isChecked here does not trigger the click listener, so rebinding
                        // does not count as a user tap.
                        title.isChecked = item.checked
                        if (item.enabled) {
                            // Only enabled rows get a click handler, and a disabled row has its
                            // handler removed so that a recycled holder drops the previous item's
                            // listener.
                            title.setOnClickListener(CheckBoxClickListener(holder, item))
                        } else {
                            title.setOnClickListener(null)
                        }
                        if (item.enabled) {
                            title.setTextColor(itemView.context.getThemeAttrColor(android.R.attr.textColorPrimary))
                        } else {
                            title.setTextColor(itemView.context.getThemeAttrColor(android.R.attr.textColorSecondary))
                        }
                    }
                }
            }
        }
    }
}
