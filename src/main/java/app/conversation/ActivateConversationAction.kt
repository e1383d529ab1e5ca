/*
 * Brings a stored room into use when run: it joins the room, marks the conversation active and
 * saves it, asks for a patient link when a patient jid is set, and sends the subject when one is
 * set. It then invites each joined member except the local user through the room's chat.
 * ConversationService.activateConversation wraps it in a Completable, so none of this happens
 * until that Completable is subscribed.
 */
package app.conversation

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Action
import org.jivesoftware.smack.util.StringUtils
import org.jivesoftware.smack.packet.Message
class ActivateConversationAction(private val conversationService: ConversationService, private val conversation: Conversation) : Action {

    override fun run() {
        val roomName = conversation.idAsString
        val reason: String? = null
        val password: String? = null
        // The last argument is the archive flag, as ConversationService.joinRoom passes it, so the
        // room is joined in its normal role.
        conversationService.mucHandler.joinRoom(roomName,  reason, password,true,false)
        // Saving isActive matters: activateConversation completes at once for an active
        // conversation, so this action is not run again for it.
        conversation.isActive = true
        conversationService.databaseHelper.updateSafe(conversation)
        conversation.patientJid?.let { conversationService.patientLinkService.requestLink(it, conversation.idAsString, null) }
        if (conversation.isSubjectSet) {
            val subject = conversation.name.orEmpty()
            conversationService.mucMessagingService.updateSubject(conversation, subject)
        }

        val memberIds = conversationService.conversationRepository.getJoinedContactIds(conversation).filter { it != conversationService.localContactService.bareJid }

        // The room is looked up under its bare address; when none is found, audioController is
        // null and no invites are sent.
        val audioController = conversationService.mucHandler.conversations[StringUtils.parseBareAddress(roomName)]
        val contacts = conversationService.mucHandler.contactRepository.getContacts(memberIds)

        contacts.filter { it.jid != conversationService.mucHandler.localContact.jid } // Filter out the local user

        .forEach { audioController?.multiUserChat?.invite(Message(), it.jid, audioController.name) }
    }
}
