/*
 * Applies subheader actions by writing each visibility into the shared SubheaderStateStore map,
 * emitting a SubheaderEvent on the store's statesSubject, asking DeviceSettingsService to save,
 * and then logging analytics. The map is written before the event is emitted, so subscribers that
 * read the map on an event see the new value. The analytics event name depends on whether
 * SubheaderId.isDirectorySearch matches the subheader.
 */
package app.directory.subheader

import app.chat.info.ActionHandler
import app.ui.Analytics
import b.a.a.d.devicesettings.DeviceSettingsService

class SubheaderActionHandler(
    private val subheaderRepository: SubheaderStateStore,
    private val deviceSettingsService: DeviceSettingsService,
    private val analytics : Analytics
) : ActionHandler<SubheaderAction> {

    override fun handle(action: SubheaderAction) {
        when(action) {
            is SubheaderAction.Open -> {
                val subheaderId = action.subheaderId
                subheaderRepository.visibilities[subheaderId] = true
                subheaderRepository.statesSubject.onNext(SubheaderEvent(subheaderId, true))
                deviceSettingsService.saveSettings()
                if(SubheaderId.isDirectorySearch(subheaderId)) {
                    analytics.logEvent("ExpandDirectorySearchDivider")
                } else {
                    analytics.logEvent("HeaderExpand")
                }
            }
            is SubheaderAction.Close -> {
                val subheaderId = action.subheaderId
                subheaderRepository.visibilities[subheaderId] = false
                subheaderRepository.statesSubject.onNext(SubheaderEvent(subheaderId, false))
                deviceSettingsService.saveSettings()
                if(SubheaderId.isDirectorySearch(subheaderId)) {
                    analytics.logEvent("CollapseDirectorySearchDivider")
                } else {
                    analytics.logEvent("HeaderCollapse")
                }
            }
            is SubheaderAction.OpenWithAutoClose -> {
                val subheaderId = action.subheaderId
                // Captured as a count so one auto-collapse event is logged per closed id. For
                // example, three ids to close on a directory-search subheader give one expand
                // event and three auto-collapse events.
                val expectedAutoCollapsedLength = action.toBeAutoClosed.size
                subheaderRepository.visibilities[subheaderId] = true
                // Closed ids only change the map. No SubheaderEvent is emitted for them; only the
                // opened id gets one.
                action.toBeAutoClosed.forEach {
                    subheaderRepository.visibilities[it] = false
                }
                subheaderRepository.statesSubject.onNext(SubheaderEvent(subheaderId, true))
                deviceSettingsService.saveSettings()
                if(SubheaderId.isDirectorySearch(subheaderId)) {
                    analytics.logEvent("ExpandAutoClosedDirectorySearchDivider")
                    repeat(expectedAutoCollapsedLength) {
                        analytics.logEvent("AutoCollapseDirectorySearchDivider")
                    }
                } else {
                    // Subheaders outside directory search log only the plain expand event, with
                    // nothing logged for the ones auto-closed.
                    analytics.logEvent("HeaderExpand")
                }
            }
        }
    }
}
