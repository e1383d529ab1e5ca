package app.chat.info2

import app.alerts.Conversation
import app.alerts.Message2
import app.chat.info.ChatInfoAcceptDeclineViewModel
import app.chat.info.RecyclerViewViewModel
import app.chat.multiselect.MultiSelectCalculator

/**
 * The accept/decline row of an alert that waits for an answer. An observer (SPY) or an expired
 * conversation gets none, nor an alert whose sender cancelled it; the row is disabled while
 * offline.
 */
class AcceptDeclineMapper(val multiSelectCalculator: MultiSelectCalculator) {

    fun map(
        connected: Boolean,
        isExpired: Boolean,
        conversationId: String,
        roleOfUser: Conversation.Role,
        messages: List<Message2>?
    ): List<RecyclerViewViewModel> =
        if (isExpired || roleOfUser == Conversation.Role.SPY || multiSelectCalculator.hasCanceledMessage(messages)) {
            emptyList()
        } else {
            listOf(ChatInfoAcceptDeclineViewModel(connected, AcceptConversation(conversationId), Decline(conversationId)))
        }
}
