package app.chat.data

import java.util.UUID

/**
 * Base for the row models of a conversation; `received` is passed in but not stored here.
 */
sealed class ConversationMessage(
        open val id: Int,
        open val messageType: MessageType,
        received: Long,
        open val uuid: UUID?
)
