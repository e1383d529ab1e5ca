/*
 * Holds the alert and message repositories and the listener set that carries notification events
 * from the dismissal receiver to EventSource subscribers. withRetry logs each error and
 * resubscribes the work after a five-second delay.
 */
package app.notification.alert

import app.ack.db.MessageRepository
import app.alert.service.AlertRepository
import app.content.rx.retryAfter
import app.log.Logger2
import app.util.ListenerSet
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

class NotificationRemovalHandler(
    val alertRepository: AlertRepository,
    val messageRepository: MessageRepository,
    private val log: Logger2
) {

    /**
     * Each listener receives every Event passed to notifyListeners.
     */
    val listeners = ListenerSet<(Event) -> Unit>()

    /**
     * Because this is a member extension, it can only be called where the handler is in scope. The
     * Java-visible withRetryOf wrapper exists for callers outside that scope.
     */
    fun Completable.withRetry(): Completable {
        return this
            .doOnError { log.error("NotificationRemovedHandler", "Error while processing removed notification", it) }
            .retryAfter(5, TimeUnit.SECONDS)
    }

    /** [withRetry] called on the handler with the work as its argument. */
    @JvmName("withRetryOf")
    fun withRetry(work: Completable): Completable = work.withRetry()
}
