/*
 * Carries out the inbox action a user picks by routing each InboxAction subtype to the call
 * controller, dialer, navigation, voicemail or snackbar service. The five call branches first log
 * an analytics button press. Every branch except SnackbarAction ends by removing the conversation
 * id from the icon selection list and selecting it in the directory selection. Actions matched by
 * no branch, such as EmptyAction, do nothing.
 */
package app.inbox.action

import app.call.context.VoicemailPresenter
import app.chat.info.ActionHandler
import app.chat.info.NavigationService
import app.connectivity.SnackbarService
import app.contact.cache.ContactCache
import app.contact.cache.ContactRepository
import app.directory2.CallController
import app.directory3.DirectoryAction
import app.directory3.DirectorySelection
import app.dialer.DialerHandler
import app.ui.Analytics
import app.ui.AnalyticsEvent
import app.ui.AnalyticsEventType

class ActionPresenter (
        val callOnContactClickListener: CallController,
        val contactRepository: ContactRepository,
        val vCardService: ContactCache,
        val navigationService: NavigationService,
        val iconSelectedItemList: SelectedItemList,
        val directoryActionSelectionManager: DirectorySelection,
        val dialerHandler: DialerHandler,
        val analytics: Analytics,
        val voicemailService: VoicemailPresenter,
        val snackbarService: SnackbarService
) : ActionHandler<InboxAction> {

    /**
     * Call, ContactCall, DirectDialCall and DialerCall all log under the same "Call" event name.
     * UrgentCall logs under its own name.
     */
    override fun handle(action: InboxAction) {
        if(action is Call) {
            val recipientJid = action.recipientJid
            val conversationId = action.conversationId

            analytics.logEvent(AnalyticsEvent("Call", AnalyticsEventType.BUTTON_PRESS, false, null))

            // The call goes ahead with whatever name the cached contact holds now. For an
            // unpopulated contact a vCard is only requested, so the name passed on may still be
            // incomplete.
            val contact = contactRepository.getContact(recipientJid)

            if(contact.isPopulated.not()) vCardService.requestVCard(recipientJid)

            val contactName = contact.fullName
            callOnContactClickListener.callRegular(recipientJid, contactName, conversationId)
            iconSelectedItemList.remove(conversationId)
            directoryActionSelectionManager.select(conversationId)
        } else if (action is UrgentCall) {
            val recipientJid = action.recipientJid
            val conversationId = action.conversationId

            analytics.logEvent(AnalyticsEvent("UrgentCall", AnalyticsEventType.BUTTON_PRESS, false, null))

            val contact = contactRepository.getContact(recipientJid)

            if(contact.isPopulated.not()) vCardService.requestVCard(recipientJid)

            val contactName = contact.fullName
            callOnContactClickListener.urgentCall(recipientJid, contactName, conversationId)
            iconSelectedItemList.remove(conversationId)
            directoryActionSelectionManager.select(conversationId)
        }
        else if (action is ContactCall) {
            // ContactCall already carries the display name, so no repository lookup or vCard
            // request is made.
            val recipientJid = action.recipientJid
            val contactName = action.name
            val conversationId = action.conversationId

            analytics.logEvent(AnalyticsEvent("Call", AnalyticsEventType.BUTTON_PRESS, false, null))
            callOnContactClickListener.callRegular(recipientJid, contactName, conversationId)
            iconSelectedItemList.remove(conversationId)
            directoryActionSelectionManager.select(conversationId)
        } else if (action is DirectDialCall) {
            val number = action.number
            val conversationId = action.conversationId

            analytics.logEvent(AnalyticsEvent("Call", AnalyticsEventType.BUTTON_PRESS, false, null))

            // The raw number serves as both the callee and the displayed name.
            callOnContactClickListener.callRegular(number, number, conversationId)
            iconSelectedItemList.remove(conversationId)
            directoryActionSelectionManager.select(conversationId)
        } else if(action is DialerCall) {
            val number = action.number
            val conversationId = action.conversationId

            analytics.logEvent(AnalyticsEvent("Call", AnalyticsEventType.BUTTON_PRESS, false, null))

            // DialerCall hands the number to the dialer instead of placing the call through the
            // call controller.
            dialerHandler.dial(number)
            iconSelectedItemList.remove(conversationId)
            directoryActionSelectionManager.select(conversationId)
        } else if(action is OpenParticipants) {
            // Both participant actions open the same dialog and differ only in the DirectoryAction
            // passed on.
            openSecondaryCall(action.conversationId, DirectoryAction.START_PARTICIPANT_CALL)
        } else if(action is OpenParticipantsForUrgentCall) {
            openSecondaryCall(action.conversationId, DirectoryAction.START_PARTICIPANT_URGENT_CALL)
        } else if(action is OpenConversationForVoiceMail) {
            val voiceMailId = action.voiceMailId
            val conversationId = action.conversationId

            analytics.logEvent("PlayVoicemail")

            // Opens the conversation, then starts playback of the given voicemail id. Analytics
            // logs a plain event name here, not a button press.
            navigationService.openChat(conversationId)
            voicemailService.playVoicemail(voiceMailId)
            iconSelectedItemList.remove(conversationId)
            directoryActionSelectionManager.select(conversationId)
        } else if(action is SnackbarAction) {
            // The service gets a callback that forwards to the navigation service to show the
            // connection snackbar. No selection state changes.
            snackbarService.showConnectionSnackbar { navigationService.showConnectionSnackbar(it) }
        }
    }

    /**
     * Logs the modal opening, shows the purpose dialog for the conversation with the chosen
     * action, then updates both selection lists as the other branches do.
     */
    fun openSecondaryCall(conversationId: String, directoryAction: DirectoryAction) {
        analytics.logEvent("OpenSecondaryCallModal")

        navigationService.showPurposeDialog(conversationId, directoryAction)
        iconSelectedItemList.remove(conversationId)
        directoryActionSelectionManager.select(conversationId)
    }
}
