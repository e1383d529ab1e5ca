/*
 * Has the same fields as SystemMessage but is a distinct data class, so the two never compare
 * equal and can be told apart by a type check. The id, type, received time and uuid go to
 * ConversationMessage, and the colours and overflow may be null.
 */
package app.chat.data

import app.chat.info.MaterialColor
import java.util.UUID

data class SystemExpiredMessage(override val id: Int,
                                override val messageType: MessageType,
                                val received: Long,
                                override val uuid: UUID,
                                val icon: MessageEventType,
                                val iconColor: MaterialColor?,
                                val textColor: MaterialColor?,
                                val body: String,
                                val status: String,
                                val overflow: Overflow<ChatClickAction>?
) : ConversationMessage(id, messageType, received, uuid)
