/*
 * Dispatches Android Messages to ConversationService by their what code: invite users, send and
 * resend chat messages, send media, leave, join a room, set a room subject, and start a room with
 * a subject. Most commands are decoded by wrapper classes built from the whole Message. The join,
 * set-subject and start-with-subject commands instead read a ParcelableMessage stored under the
 * "data" key of the bundle. Codes that match no branch are ignored.
 */
package app.conversation

import android.os.Bundle
import android.os.Message
import app.chat.muc.LeaveConversationMessage
import app.util2.ViewUtils
import app.handlers.MessageHandler
import app.handlers.ParcelableMessage
import app.media.cache.Media
import com.syvario.uc.R
import xmpp.reconnect.t0

class ConversationMessageHandler(
        private val connection: t0,
        private val conversationService: ConversationService
) : MessageHandler {
    /**
     * The bundle's class loader must be set to the app's loader before reading, or unparcelling
     * the app's own message classes can fail because the class cannot be found.
     */
    private fun getPayload(message: Message): ParcelableMessage? {
        val messageData: Bundle = message.data
        messageData.classLoader = ConversationMessageHandler::class.java.classLoader
        return messageData.getParcelable("data")
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            R.id.invite_to_chat -> {
                val inviteToChatMessage = InviteToChatMessage(msg)

                val jids = inviteToChatMessage.userJids.asList()
                val conversationId = inviteToChatMessage.conversationId
                val patient = inviteToChatMessage.patient
                // When a patient is present, its id becomes an address on the connection's service
                // name and is used as the conversation creator; with no patient the creator is
                // null.
                val conversationCreatorId = patient?.let { ViewUtils.buildPatientAddress(it.id, connection.serviceName) }

                conversationService.inviteUsers(conversationId, conversationCreatorId, patient, jids)
            }
            R.id.send_chat_message -> {
                val chatMessage = SendChatMessage(msg)
                // The message is sent only if the target conversation is found in the repository;
                // an unknown id is dropped without notice.
                conversationService.conversationRepository.getConversation(chatMessage.to)?.let { conversationService.sendMessage(it, chatMessage.body, chatMessage.requestAck) }
            }
            R.id.message_chat_resend -> {
                conversationService.resendMessage(ResendMessageEvent(msg).uuid)
            }
            R.id.message_chat_media_send -> {
                val sendMediaMessage = MediaSendMessage(msg)
                val conversationId = sendMediaMessage.to
                val requestAck = sendMediaMessage.requestAck
                val body = sendMediaMessage.body
                val media: Media = sendMediaMessage.media
                val thumbnail: Media = sendMediaMessage.thumbnailMedia
                conversationService.sendMedia(conversationId, body, media, thumbnail, requestAck)
            }
            R.id.leave_conversation -> {
                val leaveConversationMessage = LeaveConversationMessage(msg)
                // The request carries an array of conversation ids, which is spread into the
                // vararg; it must not be null, or the call throws.
                conversationService.deleteConversations(true, *leaveConversationMessage.conversationId!!)
            }
            R.id.join_room_message -> {
                // The cast throws if the payload is null or of another type, so the sender must
                // store the matching message class under "data".
                val message2 = getPayload(msg)
                (message2 as JoinRoomMessage).run { conversationService.joinRoom(conversationId, archive) }
            }
            R.id.set_muc_subject_message -> {
                val message2 = getPayload(msg)
                (message2 as SetSubjectToMucMessage).run { conversationService.setSubject(conversationId, subject) }
            }
            R.id.start_muc_with_subject -> {
                // userJids must be present here, although the message class allows it to be null.
                val message2 = getPayload(msg)
                (message2 as StartMucWithSubjectMessage).run { conversationService.startMucWithSubject(conversationId, subject, userJids!!.asList()) }
            }
            else -> {
            }
        }
    }
}
