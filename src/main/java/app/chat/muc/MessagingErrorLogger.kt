/*
 * Consumer that logs any error from a messaging stream through the sending consumer's service
 * logger, under a fixed tag.
 */
package app.chat.muc

import io.reactivex.rxjava3.functions.Consumer

internal class MessagingErrorLogger(private val sender: SendMessageConsumer) : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        sender.messagingService.log.error(TAG, "Error", e)
    }

    companion object {
        private const val TAG = "MucMessagingService"
    }
}
