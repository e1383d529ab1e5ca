package app.chat.ui

import app.alerts.Alert
import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Function

/**
 * Pairs a conversation with its alert, so later steps can compare and test the alert alone.
 */
object ConversationToPairFunction : Function<Conversation, Pair<Conversation, Alert?>> {
    override fun apply(conversation: Conversation): Pair<Conversation, Alert?> = conversation to conversation.alert
}
