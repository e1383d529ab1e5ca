/*
 * Wraps one Activity to open chats, URLs, the login and main screens and another activity through
 * intents. It also shows DirectoryDialogFragment instances configured by DirectoryDialogArguments
 * for adding participants and calls, transfers, starting chats and delivering templates. Every
 * dialog goes through the support FragmentManager, so the activity must be a FragmentActivity.
 * Snackbars go through the optional connectionSnackbarHandler, anchored on the open directory
 * dialog's view or else on the activity's root layout. ChatNavigator adds back and close steps
 * that choose between dismissing directory dialogs and going back.
 */
package app.chat.info

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.compose.args.ComposeArguments
import app.compose.args.SelectCareTeamArguments
import app.compose.args.SelectGroupArguments
import app.connectivity.ConnectivityState
import app.connectivity.SnackbarHelper
import app.connectivity.SnackbarMessage
import app.directory3.DirectoryAction
import app.directory3.CloseDirectoryEvent
import app.directory3.DirectoryDialogArguments
import app.directory3.DirectoryDialogFragment
import app.event.EventBusWrapper
import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.MainActivity
import com.syvario.uc.ui.chat.ChatActivity
import com.syvario.uc.ui.voice.genie.SyvarioGenieActivity

open class NavigationService(@JvmField val activity: Activity,
                             private val eventBus: EventBusWrapper) {

  /**
   * Assigned from outside after construction; while it is null, showConnectionState,
   * showConnectionSnackbar and showMessage show nothing.
   */
  @JvmField
  var connectionSnackbarHandler: SnackbarHelper? = null

  /**
   * speakerForced defaults to false and goes straight to ChatActivity.startChat, whereas openChat
   * builds the intent itself through createIntent.
   */
  fun openConversation(conversationId: String, speakerForced: Boolean = false) {
    ChatActivity.startChat(activity, conversationId, speakerForced)
  }

  /**
   * Open so subclasses can replace it; by default it only posts CloseDirectoryEvent on the event
   * bus.
   */
  open fun postDefaultEvent() {
    eventBus.post(CloseDirectoryEvent)
  }

  /**
   * Gives the view snackbars anchor to: the view of the first DirectoryDialogFragment in the
   * manager's fragments, or the first child of the activity's content frame when there is none or
   * its view is null.
   */
  fun getCurrentFragmentView(): View {
    val content = activity.findViewById<View>(android.R.id.content) as ViewGroup
    // Both casts throw if the content view or its first child is not a ViewGroup, so the
    // activity's layout needs a ViewGroup root.
    val rootLayout = content.getChildAt(0) as ViewGroup
    return fragmentManager.fragments
        .filter { fragment -> fragment is DirectoryDialogFragment }
        .firstOrNull()?.view ?: rootLayout
  }

  /**
   * Hands the URL to whatever activity handles ACTION_VIEW for it; startActivity throws
   * ActivityNotFoundException when none does, and Uri.parse does not validate the string.
   */
  fun openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    activity.startActivity(intent)
  }

  /**
   * Add-call directory that starts in the staff context with the staff list and keypad shown;
   * other DirectoryDialogArguments fields keep their defaults.
   */
  fun showAddCallDialog() {
    val dialogFragment = DirectoryDialogFragment.newInstance(DirectoryDialogArguments(purpose = DirectoryAction.ADD_CALL,
        defaultContext = ParticipantRole.STAFF,
        staffVisible = true,
        showKeypadButton = true))
    dialogFragment.show(fragmentManager, dialogFragment.tag)
  }

  /**
   * Opens the add-participant directory without multi-select.
   */
  open fun showAddParticipantDialog() {
    // No defaultContext is passed, so the arguments' own default applies while staff, care team
    // and patient lists are shown.
    val dialogFragment = DirectoryDialogFragment.newInstance(DirectoryDialogArguments(purpose = DirectoryAction.ADD_PARTICIPANT,
        staffVisible = true,
        careTeamVisible = true,
        showKeypadButton = true,
        patientsVisible = true))
    dialogFragment.show(fragmentManager, dialogFragment.tag)
  }

  /**
   * Like showAddParticipantDialog but without the care team.
   */
  open fun showAddParticipantSimple() {
    val dialogFragment = DirectoryDialogFragment.newInstance(DirectoryDialogArguments(purpose = DirectoryAction.ADD_PARTICIPANT,
        staffVisible = true,
        showKeypadButton = true,
        patientsVisible = true))
    dialogFragment.show(fragmentManager, dialogFragment.tag)
  }

  /**
   * Same lists as showAddParticipantDialog, with the multi-select button added.
   */
  open fun showAddParticipantWithEvent() {
    val dialogFragment = DirectoryDialogFragment.newInstance(DirectoryDialogArguments(purpose = DirectoryAction.ADD_PARTICIPANT,
        staffVisible = true,
        careTeamVisible = true,
        showMultiSelectButton = true,
        showKeypadButton = true,
        patientsVisible = true))
    dialogFragment.show(fragmentManager, dialogFragment.tag)
  }


  /**
   * Starts the chat through createIntent; unlike openConversation, it takes no speakerForced flag.
   */
  fun openChat(conversationId: String) {
    activity.startActivity(ChatActivity.createIntent(activity, conversationId))
  }

  /**
   * Lists the participants of the conversation addPurposeFormId. The purpose defaults to starting
   * a participant call.
   */
  open fun showPurposeDialog(addPurposeFormId: String? = null, purpose: DirectoryAction = DirectoryAction.START_PARTICIPANT_CALL) {
    // With participantsVisible, the dialog lists the participants of conversationId; a null
    // addPurposeFormId leaves the arguments without a conversation.
    val dialogFragment = DirectoryDialogFragment.newInstance(DirectoryDialogArguments(purpose = purpose,
        participantsVisible = true,
        conversationId = addPurposeFormId,
        showKeypadButton = true))
    dialogFragment.show(fragmentManager, dialogFragment.tag)
  }

  /**
   * Chat start preset to the patient context with patientItem as the patient info;
   * backButtonVisible decides whether back shows when the dialog opens.
   */
  fun startPatientChat(patientItem: RosterSearchItem, backButtonVisible: Boolean) {
    val dialogFragment = DirectoryDialogFragment.newInstance(DirectoryDialogArguments(purpose = DirectoryAction.START_CHAT,
        backButtonVisibleAtStart = backButtonVisible,
        defaultContext = ParticipantRole.PATIENT,
        staffVisible = true,
        careTeamVisible = true,
        showMultiSelectButton = true,
        showKeypadButton = true,
        patientInfo = patientItem,
        patientsVisible = true))
    dialogFragment.show(fragmentManager, dialogFragment.tag)
  }

  /**
   * Chat start in the staff context; it is the only preset here that sets templatesVisible, and it
   * also offers multi-select, keypad and the patient list.
   */
  fun startStaffChat() {
    val dialogFragment = DirectoryDialogFragment.newInstance(DirectoryDialogArguments(
        purpose = DirectoryAction.START_CHAT,
        defaultContext = ParticipantRole.STAFF,
        staffVisible = true,
        templatesVisible = true,
        showMultiSelectButton = true,
        showKeypadButton = true,
        patientsVisible = true))
    dialogFragment.show(fragmentManager, dialogFragment.tag)
  }

  /**
   * Maps compose arguments onto a template-delivery directory: clinicalContext becomes the default
   * context, patientContext the patient info, and the whole object travels along as
   * templateDeliveryArguments.
   */
  fun deliverTemplate(arguments: ComposeArguments) {
    val participantType = arguments.clinicalContext
    val rosterItem = arguments.patientContext
    // The concrete subtype picks the template list: SelectGroupArguments turns on groups,
    // SelectCareTeamArguments the care team, and any other subtype leaves both false.
    val isGroup = arguments is SelectGroupArguments
    val isCareTeam = arguments is SelectCareTeamArguments

    val dialogFragment = DirectoryDialogFragment.newInstance(DirectoryDialogArguments(
        purpose = DirectoryAction.DELIVER_TEMPLATE,
        defaultContext = participantType,
        patientInfo = rosterItem,
        templateGroupsVisible = isGroup,
        templatesCareTeamVisible = isCareTeam,
        backButtonVisibleAtStart = true,
        templateDeliveryArguments = arguments))
    dialogFragment.show(fragmentManager, dialogFragment.tag)
  }

  /**
   * Configured like showAddCallDialog, with staff context, staff list and keypad, but with
   * TRANSFER_CALL as its purpose.
   */
  fun showTransferCall() {
    val dialog = DirectoryDialogFragment.newInstance(DirectoryDialogArguments(purpose = DirectoryAction.TRANSFER_CALL,
        defaultContext = ParticipantRole.STAFF,
        staffVisible = true,
        showKeypadButton = true))

    dialog.show(fragmentManager, dialog.tag)
  }

  /**
   * The anchor view is looked up before the handler's null check, so the layout casts in
   * getCurrentFragmentView run even when no handler is set.
   */
  fun showConnectionState(connectionState: ConnectivityState) {
    val currentFragmentView = getCurrentFragmentView()
    connectionSnackbarHandler?.showStateMessage(currentFragmentView, connectionState)
  }

  /**
   * Same anchoring as showConnectionState; the message describes why a connection ended.
   */
  fun showConnectionSnackbar(connectionStateForSnackbar: SnackbarMessage) {
    val currentFragmentView = getCurrentFragmentView()
    connectionSnackbarHandler?.showEndReasonMessage(currentFragmentView, connectionStateForSnackbar)
  }

  /**
   * Free-text snackbar on the same anchor view; nothing shows without a handler.
   */
  fun showMessage(message: String) {
    val currentFragmentView = getCurrentFragmentView()
    connectionSnackbarHandler?.showSnackbar(currentFragmentView, message)
  }

  /**
   * Resets the task to AuthenticationActivity and then finishes this activity too.
   */
  fun openAuthentication() {
    val intent = Intent(activity, AuthenticationActivity::class.java)
    // NEW_TASK with CLEAR_TASK empties the existing task before the new activity starts, so back
    // cannot return to screens behind it.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
    activity.startActivity(intent)
    activity.finish()
  }

  /**
   * Same task reset as openAuthentication, landing on MainActivity.
   */
  fun openMain() {
    val intent = Intent(activity, MainActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
    activity.startActivity(intent)
    activity.finish()
  }

  /**
   * The id goes in under the conversation_id extra and may be null; openVoicemail opens the same
   * activity under a different extra key.
   */
  fun openGenie(genieConversationId: String?) {
    val intent = Intent(activity, SyvarioGenieActivity::class.java)
    intent.putExtra("conversation_id", genieConversationId)
    activity.startActivity(intent)
  }

  fun openVoicemail(voicemailId: String) {
    val intent = Intent(activity, SyvarioGenieActivity::class.java)
    intent.putExtra("OPEN_FOR_VOICEMAIL", voicemailId)
    activity.startActivity(intent)
  }

  /**
   * Read on every access rather than stored; the cast throws ClassCastException when activity is
   * not a FragmentActivity, so every dialog method needs one.
   */
  val fragmentManager: FragmentManager
    get() = (activity as FragmentActivity).supportFragmentManager

  /**
   * Dismisses every directory dialog that is showing.
   */
  fun dismiss() {
    // Only fragments the manager currently holds are seen, and fragments of other types are left
    // alone.
    fragmentManager.fragments
        .filterIsInstance<DirectoryDialogFragment>()
        .forEach { it.dismiss() }
  }
}

/**
 * The NavigationService that screens are given, with the closing and directory steps of the
 * chat, call and directory flows. It stands in this file
 * because it can only compile together with NavigationService.
 */
open class ChatNavigator(activity: Activity,
                         eventBus: EventBusWrapper) : NavigationService(activity, eventBus) {

  /**
   * Leaves the current screen as the back key would.
   */
  fun navigateBack() {
    // Goes through the activity's own back handling, so any override of onBackPressed applies.
    activity.onBackPressed()
  }

  /**
   * Dismisses every directory dialog that is showing.
   */
  fun closeDirectory() {
    dismiss()
  }

  /**
   * Closes the open directory dialog, or with none open goes back from the current screen.
   */
  fun close() {
    // Checks the same fragment list that dismiss walks: any DirectoryDialogFragment present means
    // only dialogs close and the screen stays; otherwise the screen goes back.
    if (fragmentManager.fragments.any { it is DirectoryDialogFragment }) {
      closeDirectory()
    } else {
      navigateBack()
    }
  }

  /**
   * Alias that opens the preset add-call directory.
   */
  fun openAddCall() {
    showAddCallDialog()
  }

  /**
   * Alias that opens the preset transfer directory.
   */
  fun openCallTransfer() {
    showTransferCall()
  }

  /**
   * Shows a directory dialog from caller-built arguments, for cases the fixed presets do not
   * cover.
   */
  fun openDirectory(arguments: DirectoryDialogArguments) {
    val dialogFragment = DirectoryDialogFragment.newInstance(arguments)
    dialogFragment.show(fragmentManager, dialogFragment.tag)
  }

  /**
   * Only purpose is set; every other DirectoryDialogArguments field keeps its default.
   */
  fun openDirectory(action: DirectoryAction) {
    openDirectory(DirectoryDialogArguments(purpose = action))
  }
}
