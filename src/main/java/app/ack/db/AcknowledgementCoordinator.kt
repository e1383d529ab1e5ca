package app.ack.db

import app.alerts.Message2
import io.reactivex.rxjava3.core.Completable

/**
 * Bundles the two repositories the acknowledgement code needs.
 */
open class AcknowledgementCoordinator(
    /** Data access object. */
    val acknowledgementRepository: DatabaseAccess,
    /** Repository for message data. */
    val messageRepository: MessageRepository
) {
    /** Stores a not yet acknowledged record for the stored message with this id; a null id does nothing. */
    fun onMessageReceived(messageId: java.util.UUID?) {
        if (messageId != null) {
            messageRepository.findByUuid(messageId)
                .flatMapCompletable(AcknowledgementMessageMapper<Message2, Completable>(this, messageId))
                .blockingAwait()
        }
    }
}
