package app.inbox

import app.chat.multiselect.ConversationMessagesRepository
import app.chat.multiselect.ReadStatus
import app.receipt.ReceiptStage
import io.reactivex.rxjava3.functions.Consumer

/**
 * Queues a displayed receipt for every unread message in a conversation each time the query emits.
 */
class MarkDisplayedConsumer(val query: ConversationMessagesQuery) : Consumer<List<ConversationMessagesRepository.Row>> {

    override fun accept(messagesInConversation: List<ConversationMessagesRepository.Row>) {
        val unreadMessages = messagesInConversation.filter { it.status == ReadStatus.UNREAD }
        unreadMessages.forEach {
            // The uuid must be non-null or this throws. Re-emissions queue the same unread
            // messages again.
            query.presenter.readReceiptQueueServiceUi.enqueueReceipt(it.uuid!!, ReceiptStage.DISPLAYED)
        }
    }

}
