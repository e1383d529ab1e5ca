/*
 * Routes directory events to screens. performUserAction opens a DirectoryDialogFragment or a
 * patient chat for a patient or place entry. showDirectoryFragment pushes a new DirectoryFragment
 * built from a DisplayListUpdateEvent. Dialogs are shown on the ChatNavigator's fragment manager,
 * while the directory fragment goes onto the injected fragmentManager and its back stack.
 */
package app.directory2

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.chat.info.ChatNavigator
import app.chat.info.ParticipantRole
import app.chat.visible.LastVisibleConversationHolder
import app.directory.ui.DirectoryFragment
import app.directory.ui.DisplayListUpdateEvent
import app.directory3.DirectoryAction
import app.directory3.DirectoryDialogArguments
import app.directory3.DirectoryDialogFragment
import app.ui.Analytics
import com.syvario.uc.R
import com.syvario.uc.directory.UserActions
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.DirectoryModel

class DirectoryNavigator(
    val convertToPatientOrStaffItem: DirectoryModelConverter,
    val currentConversationService: LastVisibleConversationHolder,
    val fragmentManager: FragmentManager,
    val navigationService: ChatNavigator,
    val analytics: Analytics
)  {

    /**
     * The model is cast to PatientViewModel without a check, so passing a staff model throws
     * ClassCastException. Its fields are copied into a RosterSearchItem, which every dialog or
     * chat below receives.
     */
    fun performUserAction(model: DirectoryModel, action: UserActions) {
        val patient: DirectoryModel.PatientViewModel = model as DirectoryModel.PatientViewModel
        val searchItem = RosterSearchItem().apply {
            admitted = patient.admitted
            bedNumber = patient.bedNumber
            dob = patient.dob
            age = patient.age
            fullName = patient.fullName
            id = patient.id
            location = patient.location
            medicalRecordNumber = patient.medicalRecordNumber
            pillowNumber = patient.pillowNumber
            roomNumber = patient.roomNumber
            sex = patient.sex
            type = patient.type
            uid = patient.uid
            unit = patient.unit
        }

        // For a patient, START_CALL and APPLY_TEMPLATE open dialogs, and any other action goes
        // straight to the patient chat. A type that is neither PATIENT nor PLACE opens nothing.
        if (patient.type == RosterSearchItem.RosterItemType.PATIENT) {
            analytics.logEvent("ViewPatientInfo")

            when(action) {
                // The call dialog turns on templates, staff, care team, the keypad and its button,
                // so every way of picking a callee is offered.
                UserActions.START_CALL -> DirectoryDialogFragment.newInstance(
                    DirectoryDialogArguments(
                        defaultContext = ParticipantRole.PATIENT,
                        purpose = DirectoryAction.START_CALL,
                        templatesVisible = true,
                        staffVisible = true,
                        showKeypadButton = true,
                        careTeamVisible = true,
                        keypadVisible = true,
                        patientInfo = searchItem
                    )
                ).let { fragment ->
                    fragment.show(navigationService.fragmentManager, fragment.tag);
                }

                // The template dialog sets only templates and care team visible; the other flags
                // keep their DirectoryDialogArguments defaults.
                UserActions.APPLY_TEMPLATE -> DirectoryDialogFragment.newInstance(
                    DirectoryDialogArguments(
                        defaultContext = ParticipantRole.PATIENT,
                        purpose = DirectoryAction.DELIVER_TEMPLATE,
                        templatesVisible = true,
                        careTeamVisible = true,
                        patientInfo = searchItem
                    )
                ).let { fragment ->
                    fragment.show(navigationService.fragmentManager, fragment.tag);
                }

                else -> navigationService.startPatientChat(searchItem, true)
            }
        } else if (patient.type == RosterSearchItem.RosterItemType.PLACE) {
            // For a place, the action is ignored and a START_CHAT dialog always opens, still with
            // the PATIENT default context.
            analytics.logEvent("ViewLocationInfo")

            DirectoryDialogFragment.newInstance(
                DirectoryDialogArguments(
                    defaultContext = ParticipantRole.PATIENT,
                    purpose = DirectoryAction.START_CHAT,
                    templatesVisible = true,
                    careTeamVisible = true,
                    patientInfo = searchItem,
                )
            ).let { fragment ->
                fragment.show(navigationService.fragmentManager, fragment.tag);
            }
        }
    }


    /**
     * Rebuilds the event's model as a new instance of the same subclass, then wraps it with the
     * event's other action arguments and adds a DirectoryFragment on top.
     */
    fun showDirectoryFragment(event: DisplayListUpdateEvent) {
        val m = event.directoryModel;

        val directoryModel: DirectoryModel =
            if (m is DirectoryModel.PatientViewModel) {
                with(m) {
                    DirectoryModel.PatientViewModel(
                        id, fullName, type, entryType, directoryActions, conversationId, roomNumber, medicalRecordNumber,
                        unit, admitted, dob, sex, bedNumber, location, age, pillowNumber,
                        uid, searchCategory
                    )
                }
            } else if (m is DirectoryModel.StaffViewModel) {
                with (m) {
                    // The literal default and false arguments reset those staff fields instead of
                    // carrying them over from the event model.
                    DirectoryModel.StaffViewModel(
                        id, fullName, type, entryType, directoryActions, conversationId, displayName,
                        subhead1, subhead2, presence, showPresenceCheckMark, icon, isFavorite, app.ui.common.ConnectionState.ENABLED, false,
                        isMultiselected, isMultiselectDisabled, false, false, "",
                        availableMembers, searchCategory
                    )
                }
            } else {
                // Only patient and staff models are handled; any other DirectoryModel subclass
                // throws here.
                throw NoWhenBranchMatchedException()
            }

        // Copies the event's action arguments but swaps in the rebuilt model in place of the
        // original.
        val options = with(event.userActionArgs) {
            UserActionArguments(action, userActionContext, directoryModel, patientDetails, coverageRequestArgs)
        }

        val showConfirmation = event.showConfirmation

        // The conversation id is null when no conversation is currently visible.
        val directoryPagerFragment = DirectoryFragment.newInstance(
            options,
            event.directoryDataTypes,
            currentConversationService.conversation?.getIDAsString(),
            showConfirmation
        )

        with(fragmentManager.beginTransaction()) {
            // Adding rather than replacing keeps the current fragment underneath, and
            // addToBackStack lets Back remove the new one.
            add(R.id.directory_pager_fragment_layout, directoryPagerFragment, null)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            addToBackStack(null)
            commit();
        }
    }
}
