/*
 * A displayed message row: extends ConversationMessage with sender jid and name, body, send state,
 * optional media id and media states, and whether the message needs acknowledging.
 */
package app.chat.data

import app.alerts.Message2
import java.util.UUID

data class MessageModel(
    override val id: Int,
    val body: String?,
    val jid: String,
    val fullName: String,
    val info: String,
    override val messageType: MessageType,
    val sendingState: SendState,
    val received: Long,
    @JvmField val mediaId: UUID?,
    override val uuid: UUID,
    @JvmField val mediaSendingState: Message2.SendingState?,
    @JvmField val mediaRequestState: Message2.MediaRequestState?,
    val acknowledgement: Acknowledgement,
    val enabled: Boolean
) : ConversationMessage(id, messageType, received, uuid) {

    /**
     * Whether a message needs acknowledging, and if it does, whether that has happened.
     */
    enum class Acknowledgement {
        NOT_NEEDED,
        NEEDED,
        ACKNOWLEDGED
    }
}
