/*
 * A marker row shaped like NewMessageBar, with only an id, a type, a received time and a uuid.
 */
package app.chat.data

import java.util.UUID

data class NoOtherParticipants(
    override val id: Int,
    override val messageType: MessageType,
    val received: Long,
    override val uuid: UUID
) : ConversationMessage(id, messageType, received, uuid)
