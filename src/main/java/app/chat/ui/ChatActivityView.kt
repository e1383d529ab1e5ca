/*
 * Operations of the chat activity screen: lifecycle hooks, saving a draft on stop, sending text or
 * picture messages, call and participant actions, acknowledgement toggling and hints.
 * setConversation binds a conversation and message, with an archive flag and creation time.
 */
package app.chat.ui

import app.media.cache.Media
import java.util.Date
import java.util.UUID

interface ChatActivityView {
    fun saveDraftAndStop()
    fun onStart()
    fun updateRoomState()
    fun onResume()
    fun getConversationId(): String
    fun hideInput()
    fun onRefresh()
    fun markUserLeftHint()
    fun getPatientJid(): String
    fun onChatCallClicked()
    fun markNoParticipantHint()
    fun sendMessage()
    fun sendPictureMessage(media: Media, thumbnail: Media)
    fun setConversation(conversationId: String?, messageUuid: UUID, isArchiveCase: Boolean, createdTime: Date)
    fun markAlertDisplayed(messageUuid: UUID)
    fun onAckToggled()
    fun onAddParticipantsClicked()
    fun onCallActive()
    fun onCallClicked()
}
