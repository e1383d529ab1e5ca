/*
 * Builds the page fragment for each directory dialog tab from the dialog's
 * DirectoryDialogArguments, and keeps no state of its own besides its two constructor values.
 * create picks the builder by tab type. List tabs go through directory, which uses userAction to
 * map the dialog's purpose to a user action and asks the chat thread source for a model when a
 * patient page has a patient. Template tabs go through templates, which chooses the template
 * category by whether the dialog has a patient. Participant and keypad tabs are built inline.
 */
package app.directory3

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dialpad.DialpadFragment
import app.dialpad.DialpadFragmentArguments
import app.dialpad.DialpadMode
import app.directory.roster.model.ChatThreadSource
import app.directory.ui.DirectoryFragment
import app.directory2.UserActionArguments
import app.compose.args.SelectGroupArguments
import app.event.templates.BririNixFragment
import app.event.templates.ContextKind
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.directory.UserActionContext
import com.syvario.uc.directory.UserActions

/**
 * Builds the page fragment of each directory dialog tab from the dialog's arguments.
 */
class DirectoryFragmentFactory(val arguments: DirectoryDialogArguments, val patientService: ChatThreadSource) {

    /**
     * The when has no else, so it must cover every DirectoryTabType; a new tab type fails to
     * compile until it gets a branch here.
     */
    fun create(type: DirectoryTabType): Fragment = when (type) {
        DirectoryTabType.STAFF -> directory(UserActionContext.STAFF, DirectoryDataTypes.STAFF_DATA)
        // The safe cast turns delivery arguments of any other type, or none, into null, so the
        // page then falls back to the template search, like TEMPLATES.
        DirectoryTabType.TEMPLATE_GROUP -> templates(arguments.templateDeliveryArguments as? SelectGroupArguments)
        DirectoryTabType.TEMPLATES -> templates(null)
        // Both care-team tabs show the same patient care-team data; they differ only in the tab
        // type that selected them.
        DirectoryTabType.CARE_TEAM, DirectoryTabType.TEMPLATE_CARE_TEAM ->
            directory(UserActionContext.PATIENT, DirectoryDataTypes.PATIENT_CARE_TEAM_DATA)
        DirectoryTabType.PATIENTS -> directory(UserActionContext.PATIENT, DirectoryDataTypes.MY_PATIENT_DATA)
        // The conversation's own lists: the participant service loads them by conversation and purpose.
        DirectoryTabType.PARTICIPANTS -> ResumingDirectoryFragment().apply {
            arguments = Bundle().apply {
                // The qualified this is required: inside the apply blocks a bare arguments would
                // mean the fragment's own arguments. A conversation with no id is passed as an
                // empty string.
                putParcelable("args", DirectoryArguments(ConversationAction(this@DirectoryFragmentFactory.arguments.conversationId.orEmpty(), this@DirectoryFragmentFactory.arguments.purpose)))
            }
        }
        // Plain keypad: both leading strings are empty and no number is preset; the transfer flag
        // is set only when the purpose is TRANSFER_CALL.
        DirectoryTabType.KEYPAD -> DialpadFragment.newInstance("", "", DialpadMode.DIRECTORY, isTransfer(), arguments.conversationId)
        // Same values as KEYPAD, plus the dialog's direct dial number, stored in the bundle under
        // the key DialpadArguments.
        DirectoryTabType.DIALPAD_WITH_NUMBER -> DialpadFragment().apply {
            arguments = Bundle().apply {
                putParcelable("DialpadArguments", DialpadFragmentArguments("", "", DialpadMode.DIRECTORY, isTransfer(),
                    this@DirectoryFragmentFactory.arguments.conversationId, this@DirectoryFragmentFactory.arguments.directDialNumber))
            }
        }
    }

    /**
     * The event template list: the groups a template goes to when the dialog was given them, else
     * the template search, for the dialog's patient when it has one.
     */
    private fun templates(groups: SelectGroupArguments?): Fragment = BririNixFragment().apply {
        arguments = Bundle().apply {
            val patient = this@DirectoryFragmentFactory.arguments.patientInfo
            // Category is PATIENT whenever patient info is present, else STAFF.
            putSerializable(BririNixFragment.EXTRA_TEMPLATE_CATEGORY, if (patient != null) ContextKind.PATIENT else ContextKind.STAFF)
            // The key is added only when groups are given, so the TEMPLATES tab leaves it absent.
            groups?.let { putParcelable(BririNixFragment.EXTRA_GROUPS, it) }
            // The patient is stored even when null, so the related-alert key is present either
            // way, holding null for staff.
            putParcelable(BririNixFragment.EXTRA_RELATED_ALERT, patient)
        }
    }

    /**
     * Shared by both dialpad tabs to set their transfer flag.
     */
    private fun isTransfer() = arguments.purpose == DirectoryAction.TRANSFER_CALL

    /** A directory list page; patient pages carry the dialog's patient. */
    private fun directory(context: UserActionContext, dataType: DirectoryDataTypes): Fragment {
        // Staff pages never receive the patient, even when the dialog has one.
        val patient = if (context == UserActionContext.PATIENT) arguments.patientInfo else null
        // With no patient the model stays null and the service is not called; otherwise an absent
        // conversation id becomes an empty string.
        val model = patient?.let { patientService.createDirectoryModel(it, arguments.conversationId.orEmpty(), true) }
        // The coverage request arguments are passed to every list page, whatever the purpose.
        val args = UserActionArguments(userAction(), context, model, patient, arguments.coverageRequestArguments)
        // Here the conversation id is passed as given, possibly null, unlike the empty-string
        // fallback used for the model.
        return DirectoryFragment.newInstance(args, dataType, arguments.conversationId, null)
    }

    /**
     * The when has no else, so it covers every purpose. For example, START_PARTICIPANT_URGENT_CALL
     * yields ACTION_START_CALL, and the four selection purposes all yield ACTION_SELECT.
     */
    private fun userAction(): UserActions = when (arguments.purpose) {
        DirectoryAction.START_CHAT -> UserActions.ACTION_START_ONE_ON_ONE_CHAT
        DirectoryAction.START_CALL, DirectoryAction.START_PARTICIPANT_CALL, DirectoryAction.START_PARTICIPANT_URGENT_CALL,
        DirectoryAction.DIRECT_DIAL_NUMBER -> UserActions.ACTION_START_CALL
        DirectoryAction.ADD_CALL -> UserActions.ACTION_ADD_CALL
        DirectoryAction.TRANSFER_CALL -> UserActions.ACTION_CALL_TRANSFER
        DirectoryAction.MANAGE_FAVORITES -> UserActions.ACTION_ADD_REMOVE_FAVORITE
        DirectoryAction.COVERAGE_REQUEST -> UserActions.ACTION_COVERAGE_SELECT
        DirectoryAction.DELIVER_TEMPLATE -> UserActions.APPLY_TEMPLATE
        DirectoryAction.ADD_PARTICIPANT, DirectoryAction.LINK_PATIENT, DirectoryAction.CALL_FORWARDING,
        DirectoryAction.SELECT_RECIPIENT -> UserActions.ACTION_SELECT
    }
}
