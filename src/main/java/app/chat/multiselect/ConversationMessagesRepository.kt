/*
 * Holds the database helper that the message query reads through, and defines Row, one record per
 * incoming message that the query returns.
 */
package app.chat.multiselect

import app.alerts.DatabaseHelper
import app.alerts.Conversation.ConversationType
import app.alerts.Message2.MessageType
import java.util.UUID

class ConversationMessagesRepository (
        val databaseHelper: DatabaseHelper,
) {
    data class Row(
            val id: Int,
            val body: String,
            val received: Long,
            val type: MessageType?,
            val uuid: UUID?,
            val _id: String?,
            val conversation_type: ConversationType?,
            val status: ReadStatus?,
    )
}
