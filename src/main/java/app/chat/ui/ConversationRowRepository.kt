package app.chat.ui

import app.alerts.Conversation
import app.alerts.DatabaseHelper
import app.content.rx.ContentChangeNotifier

/**
 * Reads the expiry, role and type of a single conversation row.
 */
class ConversationRowRepository(val databaseHelper: DatabaseHelper, val rxContentObservable: ContentChangeNotifier) {
    data class Row(
        val expired: Boolean,
        val role: Conversation.Role,
        val type: Conversation.ConversationType
    )
}
