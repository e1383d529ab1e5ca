/*
 * While started, watches the XMPP connection state. Each time the state is false, it loads unsent
 * messages from the repository with a five-second timeout and hands the result or the error to the
 * success and error handlers. start disposes any earlier subscription before making a new one, so
 * a second start leaves one connection subscription live, and stop disposes it.
 */
package app.receipt

import app.ack.db.MessageRepository
import app.ack.db.UnsentMessagesSupplier
import app.alerts.Transaction
import app.call.Lifecycle
import app.connection.XmppConnectionComponentService
import app.conversation.FailedMessageHandlerFactory
import app.log.Logger2
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ReadReceiptConnectionListener(
        val messageFailureHandlerFactory: FailedMessageHandlerFactory,
        val messageRepository: MessageRepository,
        val transaction: Transaction,
        val log: Logger2,
        val xmppConnectionComponentService: XmppConnectionComponentService) : Lifecycle {

    /**
     * Starts out already disposed, so a stop before any start, or the first start's dispose, has
     * nothing to cancel.
     */
    private var subscription: Disposable = Disposable.disposed()

    override fun start() {
        subscription.dispose()
        subscription = xmppConnectionComponentService.observeConnected()
                .subscribeOn(Schedulers.io())
                .filter(SubscriptionPredicate)
                .subscribe({
                    // defer calls UnsentMessagesSupplier again on each false emission, so each
                    // disconnect runs a fresh query rather than replaying an old result.
                    Maybe.defer(UnsentMessagesSupplier(messageRepository))
                            .timeout(5, TimeUnit.SECONDS, Schedulers.computation())
                            .observeOn(Schedulers.io())
                            .subscribe(SendingMessagesSuccessHandler(this), SendingMessagesErrorHandler(this), Functions.EMPTY_ACTION)
                }, { error ->
                    log.error("ReadReceiptConnectionLi", "Error", error)
                })
    }

    override fun stop() {
        subscription.dispose()
    }

    // Lets only false connection states through.
    object SubscriptionPredicate : Predicate<Any> {
        override fun test(value: Any): Boolean {
            // A value that is not a Boolean makes this cast throw.
            return value as Boolean == false
        }
    }
}
