/*
 * Builds the multi-select bar's text from the selection tracker's counts: a title with the number
 * of unique selected items, and a leave label chosen by how many items are actionable and
 * selectable. Both values are computed again on each read.
 */
package app.chat.multiselect

import app.event.EventBusWrapper
import app.ui.Analytics
import com.syvario.uc.R

class MultiSelectPresenter (
        val eventBusWrapper: EventBusWrapper,
        val multiSelectItemList: SelectionTracker,
        val resources: ResourcesHolder,
        val analytics: Analytics){

    val leaveMessage: String
        get() {
            val acceptedAlertCount = multiSelectItemList.countSelectable()
            val leaveCount = multiSelectItemList.countActionable()
            // For example, 2 actionable and 0 selectable gives the leave label with 2; 0 and 3
            // gives the complete label with 3; 2 and 3 gives both counts; 0 and 0 gives the plain
            // leave text.
            val textContent: String = when {
                leaveCount > 0 && acceptedAlertCount == 0 -> {
                    resources.getString(R.string.inbox_multi_select_leave_with_count, leaveCount)
                }
                leaveCount == 0 && acceptedAlertCount > 0 -> {
                    resources.getString(R.string.inbox_multi_select_complete_with_count, acceptedAlertCount)
                }
                leaveCount > 0 && acceptedAlertCount > 0 -> {
                    resources.getString(R.string.inbox_multi_select_leave_complete_with_count, leaveCount, acceptedAlertCount)
                }
                else -> {
                    resources.getString(R.string.inbox_multi_select_leave)
                }
            }
            return textContent
        }

    val selectedCountTitle: String
        get() {
            val selectedCount = multiSelectItemList.countUniqueItems()
            val text = resources.getString(R.string.inbox_multi_select_count_selected, selectedCount)
            return text
        }
}
