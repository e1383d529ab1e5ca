/*
 * Turns each directory UI action into its effect, such as selection changes, calls, chats, patient
 * screens, event templates and placement screens. The handle method checks the action against each
 * case in order and runs only the first one that matches. Selection state lives in the shared
 * selection manager and the multi-select repository, so code observing them sees each change. Most
 * call, chat and event branches close the current screen through the navigation service right
 * after starting the work, without waiting for it to finish.
 */
package app.directory3

import android.content.Intent
import app.chat.info.ActionHandler
import app.chat.info.NavigationService
import app.service.connection.XmppServiceConnection
import app.roster.search3.MemberService
import app.patient.workspace.PatientDetailsArguments
import app.connectivity.SnackbarService
import app.conversation.ConversationRepository
import app.dialer.DialerHandler
import app.directory2.CallController
import app.directory2.DirectoryChatLauncher
import app.directory.ui.SelectionState
import app.event.EventBusWrapper
import app.bririnix.EventTemplateController
import app.event.model.ConfirmationModel
import app.event.model.TemplatedEvent
import app.placements.PlacementItemsMap
import app.placements.PlacementDataItem as PlacementTemplateItem
import app.placements.Placement as PlacementType
import app.placements.PlacementsNavigator
import app.events.templates.confirm.DialogUtilsHolder
import app.events.templates.confirm.ConfirmationDialogFragment as EventTemplateConfirmationDialog
import app.ui.events.location.LocationTemplateEvent
import app.ui.events.location.UpdateHeaderItemEvent
import app.log.Logger2
import app.ui.Analytics
import com.syvario.uc.service.search.RosterSearchItem

class DirectoryActionHandler(
  val callOnContactClickListener: CallController,
  val directoryActionSelectionManager: DirectorySelection,
  val leaveConversationUseCase: LeaveChatAction,
  val log: Logger2,
  val membersService: MemberService,
  val navigationService: NavigationService,
  val xmppServiceConnection: XmppServiceConnection,
  val analytics: Analytics,
  val dialerHandler: DialerHandler,
  val eventBusWrapper: EventBusWrapper,
  val eventTemplateConfirmationDialogFactory: DialogUtilsHolder,
  val eventTemplateHandler: EventTemplateController,
  val conversationRepository: ConversationRepository,
  val directoryMultiSelectRepository: SelectionState,
  val snackbarService: SnackbarService,
  val chatOnContactClickListener: DirectoryChatLauncher,
  val placementsNavigatorService: PlacementsNavigator,
  val placementItemsMap: PlacementItemsMap
) : ActionHandler<DirectoryState> {

  /**
   * Handles one action at a time. An action that matches no case is ignored, because the when has
   * no else branch.
   */
  override fun handle(action: DirectoryState) {
    when {
      action is ToggleActions -> {
        // Example: with selectedData "a", a ToggleActions for "a" pushes the empty value to the
        // subject and stores null, while one for "b" pushes a SelectedAction for "b" and stores
        // "b".
        val selectedId = directoryActionSelectionManager.selectedData
        // Selecting the already selected item clears the selection
        val id = if (selectedId != null && selectedId == action.id) {
          directoryActionSelectionManager.selectedSubject.onNext(b.f.a.e.empty())
          null
        } else {
          directoryActionSelectionManager.selectedSubject.onNext(
            b.f.a.e.e(DirectorySelection.SelectedAction(action.selectedAction, action.id)))
          action.id
        }
        // Keeps selectedData in step with the value just emitted, so the next toggle compares
        // against it.
        directoryActionSelectionManager.selectedData = id
      }
      // None is matched by equality rather than by type, and it clears any selection.
      action == None -> {
        directoryActionSelectionManager.select(null)
      }
      action is Leave -> {
        // Leaves the conversation and then finishes the whole activity, rather than only
        // dismissing as the call branches do.
        leaveConversationUseCase.leaveChats(action.conversationId)
        navigationService.activity.finish()
      }
      action is Call -> {
        // With no conversation the call is logged as CallFromInfo, otherwise as Call. The call
        // itself is placed the same way in both cases.
        if (action.conversationId == null) {
          analytics.logEvent("CallFromInfo")
        } else {
          analytics.logEvent("Call")
        }
        // The conversation id is passed on only when the user's role in that conversation has
        // voice. With no conversation, or a role without voice, the call gets null.
        val from: String? = action.conversationId?.filterByRole()
        callOnContactClickListener.callRegular(action.jid, action.name, from)
        navigationService.dismiss()
      }
      action is UrgentCall -> {
        analytics.logEvent("UrgentCallFromInfo")
        // Applies the same voice check as a regular call, but this branch logs one event name
        // whether or not a conversation is present.
        val from: String? = action.conversationId?.filterByRole()
        callOnContactClickListener.urgentCall(action.jid, action.name, from)
        navigationService.dismiss()
      }
      action is DialerCall -> {
        analytics.logEvent("Call")
        dialerHandler.dial(action.number)
        navigationService.dismiss()
      }
      action is Message -> {
        analytics.logEvent("StartPatientLinkChat")
        directoryActionSelectionManager.select(action.jid, action.selectedAction)
        // The search item carries only the patient jid and is sent together with the chosen
        // contact's jid.
        val item = RosterSearchItem().apply {
          id = action.patientJid
        }
        xmppServiceConnection.sendSearch(item, action.jid)
        navigationService.dismiss()
      }
      action is MessageCareTeam -> {
        analytics.logEvent("StartPatientLinkChatWithCareTeam")
        directoryActionSelectionManager.select(action.patientItem.id, action.selectedAction)
        // Looks up the patient's group members and sends the search with all of their ids. Errors
        // are logged and then turned into completion by onErrorComplete, so the subscribe error
        // callback only sees failures raised after that point. The screen is dismissed at once,
        // not after the lookup returns.
        membersService.searchMembersByGroup(action.patientItem.id)
          .doOnSuccess { jidList ->
            val jids = jidList.map { it.id }.toTypedArray()
            xmppServiceConnection.sendSearch(action.patientItem, *jids)
          }
          .doOnError { e ->
            log.debug("DirectoryActionHandler", "Error starting chat with care team", e)
          }
          .onErrorComplete()
          .subscribe({}, { e ->
            log.debug("DirectoryActionHandler", "Error starting chat with care team", e)
          })
        navigationService.dismiss()
      }
      action is ShowPatientInformation -> {
        analytics.logEvent("ViewPatientInfo")
        val patientItem = action.patientSearchItem
        // The workspace activity is named by a string, so a renamed class fails only at run time.
        // The patient item travels in the "args" extra.
        val intent = Intent().setClassName(navigationService.activity, "com.syvario.uc.ui.chat.info.patient.PatientWorkspaceActivity").apply {
          putExtra("args", PatientDetailsArguments(patientItem))
        }
        navigationService.activity.startActivity(intent)
      }
      action is Expand -> {
        // Selects the item, then posts its location template event on the bus for any listener.
        directoryActionSelectionManager.select(action.item.id, action.selectedAction)
        eventBusWrapper.post(LocationTemplateEvent(action.item))
      }
      action is OpenMyPatients -> {
        throw NullPointerException()
      }
      action is ShowConfirmation -> {
        // Without confirmation text, labels or an editable message the event is sent right away
        if (action.confirmationText.isNullOrBlank() && action.labels.isNullOrEmpty() && !action.isMessageEditable) {
          eventTemplateHandler.sendTemplateEvent(
            TemplatedEvent(
              action.name,
              action.category,
              action.patientJid,
              action.place,
              action.subject,
              action.message,
              null,
              action.to,
              action.recipients)
          )
          navigationService.dismiss()
        } else {
          // Builds the dialog from the same action fields as the direct send, plus the editable
          // flag, confirmation text and labels so the dialog can show them.
          val dialog = EventTemplateConfirmationDialog.newInstance(
            ConfirmationModel(
              action.name,
              action.subject,
              action.message,
              action.isMessageEditable,
              action.confirmationText,
              null,
              action.labels,
              action.to,
              action.patientJid,
              action.place,
              action.category,
              action.recipients
            )
          )
          // The dialog is shown not cancelable.
          dialog.isCancelable = false
          eventTemplateConfirmationDialogFactory.dialogUtils.removeFragment("ConfirmationDialog", dialog)
        }
      }
      action is OpenLocationTemplates -> {
        eventBusWrapper.post(UpdateHeaderItemEvent(action.item))
      }
      action is ToggleSelection -> {
        val rosterId = action.item.id
        // Toggles the item's id in the multi-select repository, which is kept apart from the
        // single selection above.
        directoryMultiSelectRepository.toggle(rosterId)
      }
      action is Collapse -> {
        snackbarService.showConnectionSnackbar { navigationService.showConnectionSnackbar(it) }
      }
      action is AddUser -> {
        chatOnContactClickListener.addContactsToChat(action.jid, action.conversationId)
      }
      action is PlacementTemplates -> {
        if (action.enabled) {
          // Uses the first secondary placement item. If the map has no entry or the list is empty,
          // showPlacement gets null, and the cast fails at run time if the first item is not a
          // placement data item.
          val items = placementItemsMap.getItems(PlacementType.SECONDARY)
          val item = items?.firstOrNull() as PlacementTemplateItem?
          placementsNavigatorService.showPlacement(PlacementType.SECONDARY, item)
        } else {
          snackbarService.showConnectionSnackbar { navigationService.showConnectionSnackbar(it) }
        }
      }
    }
  }

  /**
   * Returns this conversation id if the user's role in the conversation may speak, otherwise null.
   */
  fun String.filterByRole(): String? =
    if (conversationRepository.findConversation(this)?.role?.hasVoice() == true) this
    else null
}
