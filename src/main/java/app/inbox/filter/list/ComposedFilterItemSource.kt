/*
 * Builds the filter screen's rows from connection state and stored settings, emitting a fresh
 * FilterListViewModel whenever any of those inputs changes. Each emission holds nine rows in two
 * sections, each ending in a separator. The "new and unread" section has three checkboxes, and the
 * "read" section has a recent-activity switch and a duration label. Rows that depend on the server
 * are enabled only while XMPP is connected.
 */
package app.inbox.filter.list

import app.connectivity.ConnectionStateSource
import b.a.a.d.devicesettings.DeviceSettingsService
import app.inbox.filter.list.ListItemType.HEADER
import app.inbox.filter.list.ListItemType.LABEL_WITH_CHECKBOX
import app.inbox.filter.list.ListItemType.RECENT_ACTIVITY
import app.inbox.filter.list.ListItemType.SELECT_DURATION
import app.inbox.filter.list.ListItemType.SEPARATOR
import app.ui.recentduration.RecentDurationType
import app.settings.SettingsStore
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables

class ComposedFilterItemSource(
    private val connectionStatusService: ConnectionStateSource,
    private val resources: FilterResourceProvider,
    private val configurationRepository: SettingsStore,
    private val deviceSettingsService: DeviceSettingsService
) : FilterListViewModelSource {

    override fun observeViewModels(): Observable<FilterListViewModel> {
        // combineLatest emits nothing until all four sources have emitted at least once. After
        // that, a change in any one source rebuilds the whole list from the latest value of each.
        return Observables.combineLatest(
            connectionStatusService.observeState(),
            configurationRepository.recentDurationType,
            configurationRepository.filterUnreadByOthers,
            configurationRepository.filterReadEnabled
        ) { connectedStatus, recentDuration, unreadByOthersFilter, readFilterEnabled ->
            deviceSettingsService.saveSettings()
            // Settings are saved on every emission before the rows are built. The first two
            // checkboxes are always checked and disabled. Unread-by-others follows the stored
            // setting and is enabled only when connected. The duration label is enabled only when
            // the read filter is on and XMPP is connected, so a read filter that is on while XMPP
            // is down gives a disabled label.
            listOf(
                listOf(
                    Header(HEADER, resources.resources.getString(R.string.filter_header_new_and_unread)),
                    LabelWithCheckBox(LABEL_WITH_CHECKBOX, FilterAction.UNACCEPTED_ALERTS, resources.resources.getString(R.string.filter_item_unaccepted_alerts), true, false),
                    LabelWithCheckBox(LABEL_WITH_CHECKBOX, FilterAction.UNREAD_MESSAGES, resources.resources.getString(R.string.filter_item_unread_messages), true, false),
                    LabelWithCheckBox(LABEL_WITH_CHECKBOX, FilterAction.UNREAD_BY_OTHERS, resources.resources.getString(R.string.filter_item_unread_by_others), unreadByOthersFilter, connectedStatus.isXmppConnected),
                    Separator(SEPARATOR)
                ),
                listOf(
                    Header(HEADER, resources.resources.getString(R.string.filter_header_read)),
                    Switch(RECENT_ACTIVITY, resources.resources.getString(R.string.filter_item_recent_activity), readFilterEnabled, connectedStatus.isXmppConnected),
                    Label(
                        SELECT_DURATION,
                        FilterAction.SELECT_DURATION,
                        resources.resources.getString(R.string.filter_item_recent_select_duration),
                        when (recentDuration!!) {
                            // A null duration or read-filter flag throws at its !!. Each duration
                            // type maps to its own label text; for example, MINUTES_15 shows the
                            // fifteen-minute string.
                            RecentDurationType.MINUTES_5 -> resources.resources.getString(R.string.recent_duration_five)
                            RecentDurationType.MINUTES_10 -> resources.resources.getString(R.string.recent_duration_ten)
                            RecentDurationType.MINUTES_15 -> resources.resources.getString(R.string.recent_duration_fifteen)
                            RecentDurationType.MINUTES_30 -> resources.resources.getString(R.string.recent_duration_thirty)
                            RecentDurationType.HOUR_1 -> resources.resources.getString(R.string.recent_duration_one_hour)
                            RecentDurationType.HOURS_2 -> resources.resources.getString(R.string.recent_duration_two_hours)
                        },
                        readFilterEnabled!! && connectedStatus.isXmppConnected
                    ),
                    Separator(SEPARATOR)
                )
            ).flatten<FilterListItem>().let(::FilterListViewModel)
        }
    }
}
