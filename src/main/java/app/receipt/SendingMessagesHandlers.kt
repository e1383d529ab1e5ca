package app.receipt

import app.alerts.Message2
import io.reactivex.rxjava3.functions.Consumer

/**
 * Messages still sending when the connection went down will not be sent any more: each is handed
 * to its failed-message handler (which marks it failed and tells its conversation), all in one
 * transaction.
 */
class SendingMessagesSuccessHandler(private val listener: ReadReceiptConnectionListener) : Consumer<List<Message2>> {
    override fun accept(messages: List<Message2>) {
        listener.transaction.execute(Runnable {
            for (message in messages) {
                listener.messageFailureHandlerFactory.create(message.uuid)
                    .processException(IllegalStateException("Connection lost while sending"))
            }
        })
    }
}

/** A failed read of the unsent messages is logged. */
class SendingMessagesErrorHandler(private val listener: ReadReceiptConnectionListener) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        listener.log.error("ReadReceiptConnectionLi", "Error marking unsent messages failed", error)
    }
}
