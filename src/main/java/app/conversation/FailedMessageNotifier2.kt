/*
 * While started, clears the failed-message notification of the conversation that was last visible.
 * start subscribes to the holder's stream on the IO scheduler, and stop disposes that
 * subscription.
 */
package app.conversation

import app.call.Lifecycle
import app.chat.visible.LastVisibleConversationHolder

class FailedMessageNotifier2(private val conversationRepository: ConversationRepository, private val currentConversationService: LastVisibleConversationHolder, private val messageFailureNotificationManager: ChatNotifier) : Lifecycle {
    /**
     * It starts out disposed, so calling stop before start does nothing.
     */
    private var subscription: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.disposed()
    override fun start() {
        subscription = currentConversationService.lastVisibleConversation.observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(io.reactivex.rxjava3.functions.Consumer { lastVisibleConversation: String ->
            val conversation = try { conversationRepository.findConversation(lastVisibleConversation) } catch (e: Exception) { null }
            // The conversation is null both when none is found and when the lookup throws, so a
            // lookup error does not end the subscription.
            if (conversation != null) {
                // The notification is identified by this tag together with the conversation's
                // integer id.
                messageFailureNotificationManager.connector.cancelNotification("FailedMessageNotification", conversation.idAsInteger)
            }
        }, IgnoreErrorConsumer)
    }

    override fun stop() {
        subscription.dispose()
    }

    private object IgnoreErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(throwable: Throwable) {}
    }
}
