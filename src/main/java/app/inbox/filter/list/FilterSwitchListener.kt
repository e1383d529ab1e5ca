package app.inbox.filter.list

import android.widget.CompoundButton
import com.syvario.uc.inbox.filter.filterlist.FilterListViewHolderSwitch

/**
 * Manages updates from switches in the filter list
 */
class FilterSwitchListener(
        private val holder: FilterListViewHolderSwitch,
        private val model: Switch) : CompoundButton.OnCheckedChangeListener {

    /**
     * Only the recent-activity switch acts; other switch types are ignored. The state is read from holder.value
     * rather than isChecked, so the two must be the same switch.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        with(holder.filterActionHandler) {
            when (model.id) {
                ListItemType.RECENT_ACTIVITY -> {
                    analytics.logEvent(FilterEvent.FILTERS_UPDATED)
                    // update duration
                    if (holder.value.isChecked) {
                        // Reading the read filter starts or stops the duration timer before the
                        // setting is saved, so both follow the same switch state.
                        recentDurationManager.start()
                    } else {
                        recentDurationManager.stop()
                    }
                    // update read state
                    getSetFilterType.setFilterState(FilterType.READ, holder.value.isChecked)
                }
                else -> {
                }
            }
        }
    }
}
