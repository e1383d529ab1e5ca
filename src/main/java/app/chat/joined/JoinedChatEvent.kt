/*
 * Value passed through each joined-chat handler: contact, conversation, and whether it was created
 * locally.
 */
package app.chat.joined

import app.alerts.Contact
import app.alerts.Conversation

data class JoinedChatEvent(
        val createdLocally: Boolean,
        val contact: Contact,
        val conversation: Conversation
)
