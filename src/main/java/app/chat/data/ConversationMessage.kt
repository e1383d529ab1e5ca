package app.chat.data

import java.util.UUID

/**
 * Base for the row models of a conversation; `received` is the list's sort key.
 */
sealed class ConversationMessage(
        open val id: Int,
        open val messageType: MessageType,
        received: Long,
        open val uuid: UUID?
) : app.chat.ui.list.SortableRow(received)
