/*
 * Handles a tap on a checkbox row in the filter list. It flips the row's checkbox, passes the new
 * checked state to the handler's filter setter for the matching filter, and logs a
 * "FiltersUpdated" analytics event.
 */
package app.inbox.filter.list

import android.view.View

import app.util.sentinel
import com.syvario.uc.inbox.filter.filterlist.FilterListViewHolderLabelWithCheckBox

class CheckBoxClickListener(
    private val checkBoxHolder: FilterListViewHolderLabelWithCheckBox,
    private val item: LabelWithCheckBox
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The toggle runs first so that the setter calls below read the new state; tapping an
        // unchecked box passes true.
        checkBoxHolder.title.let {
            it.isChecked = !it.isChecked
        }

        checkBoxHolder.filterActionHandler.let {
            when (item.filterIds) {
                FilterAction.UNACCEPTED_ALERTS -> it.getSetFilterType.setFilterState(FilterType.UNACCEPTED_ALERTS, checkBoxHolder.title.isChecked)
                FilterAction.UNREAD_MESSAGES -> it.getSetFilterType.setFilterState(FilterType.UNREAD_MESSAGES, checkBoxHolder.title.isChecked)
                FilterAction.UNREAD_BY_OTHERS -> it.getSetFilterType.setFilterState(FilterType.UNREAD_BY_OTHERS, checkBoxHolder.title.isChecked)
                else -> Unit.sentinel
            }
            // Only the three actions mapped above are logged; any other action neither changes a
            // filter nor logs.
            if (listOf(
                    FilterAction.UNREAD_BY_OTHERS,
                    FilterAction.UNREAD_MESSAGES,
                    FilterAction.UNACCEPTED_ALERTS
                ).contains(item.filterIds)
            ) {
                it.analytics.logEvent("FiltersUpdated")
            }
        }
    }
}
