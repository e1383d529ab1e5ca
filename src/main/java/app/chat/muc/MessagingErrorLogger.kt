package app.chat.muc

import q1.a.h.e.Consumer

/**
 * Logs message storage errors under the messaging service tag, with the throwable attached.
 */
internal class MessagingErrorLogger(private val sender: SendMessageConsumer) : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        sender.messagingService.log.error(TAG, "Error", e)
    }

    companion object {
        private const val TAG = "MucMessagingService"
    }
}
