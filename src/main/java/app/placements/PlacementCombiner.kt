/*
 * Builds the placement's view models each time combineLatest pairs a connection status with a
 * subheader event. It resolves the roster item for the placement, takes a snapshot of which event
 * subheaders are expanded, and asks the navigator's mapper to build sections for the single
 * selected template. The result is returned as Any and later cast by ToListFunction to a list of
 * RecyclerViewViewModel, so it must be such a list.
 */
package app.placements

import app.directory.subheader.SubheaderEvent
import app.directory.subheader.SubheaderId
import app.event.templates.BririNixSubheaderState
import app.connectivity.ConnectedStatus
import app.directory.roster.model.PatientSearchItem
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.BiFunction

class PlacementCombiner(
        private val navigator: PlacementsNavigator,
        private val itemId: String?,
        private val patient: PatientSearchItem?,
        private val selection: PlacementDataItem
) : BiFunction<ConnectedStatus, SubheaderEvent, Any> {

    /**
     * The subheader event value is never read and only triggers a rebuild, while the expanded
     * flags come from the repository.
     */
    override fun apply(connectionStatus: ConnectedStatus, subheaderEvent: SubheaderEvent): Any {
        // A repository match for itemId wins. Otherwise a patient-typed roster item is copied from
        // patient, and with neither one the item is null.
        val item = navigator.conversationContextRepository.toRosterSearchItem(itemId) ?:
            patient?.let {
                RosterSearchItem().apply {
                    id = it.id
                    fullName = it.fullName
                    medicalRecordNumber = it.medicalRecordNumber
                    roomNumber = it.roomNumber
                    unit = it.unit
                    admitted = it.admitted
                    dob = it.dob
                    sex = it.sex
                    bedNumber = it.bedNumber
                    location = it.location
                    pillowNumber = it.pillowNumber
                    uid = it.uid
                    type = RosterSearchItem.RosterItemType.PATIENT
                }
            }

        val subheaderState = BririNixSubheaderState(
            isStaffOpen = navigator.subheaderRepository.isExpanded(SubheaderId.STAFF_EVENTS),
            isMassOpen = navigator.subheaderRepository.isExpanded(SubheaderId.MASS_EVENTS),
            isPatientOpen = navigator.subheaderRepository.isExpanded(SubheaderId.PATIENT_EVENTS),
            isLocationOpen = navigator.subheaderRepository.isExpanded(SubheaderId.LOCATION_EVENTS)
        )
        return navigator.eventTemplateToViewModelMapper.buildSections(
                listOf(selection.eventTemplate),
                connectionStatus.isXmppConnected,
                item,
                subheaderState
        )
    }
}
