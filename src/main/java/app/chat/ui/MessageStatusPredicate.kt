package app.chat.ui

import app.alerts.Message2
import app.chat.data.ConversationMessageRepository
import io.reactivex.rxjava3.functions.Predicate

/**
 * Filters conversation status updates; only the message list in the second slot is read, so the
 * first slot may hold any type.
 */
class MessageStatusPredicate(
    val chatInfoFragmentArguments: ChatActivityPresenter
) : Predicate<Pair<*, List<ConversationMessageRepository.MessageRow>>> {

    // True when some message is not a cancellation and some message is a decline
    override fun test(conversationStatusUpdate: Pair<*, List<ConversationMessageRepository.MessageRow>>): Boolean =
        conversationStatusUpdate.second.any {
            // The two checks are independent, so a single declined message satisfies both and the
            // predicate passes.
            it.type != Message2.MessageType.SYSTEM_CANCELED
        } && conversationStatusUpdate.second.any {
            it.type == Message2.MessageType.SYSTEM_DECLINED
        }

}
