/*
 * Turns a stored message into a Completable that writes a not yet acknowledged Acknowledgement for
 * it through the coordinator's repository.
 */
package app.ack.db

import app.alerts.Message2
import app.message.repository.acknowledgement.Acknowledgement
import io.reactivex.rxjava3.functions.Function
import java.util.UUID

class AcknowledgementMessageMapper<T, R>(
    /** Acknowledgement coordinator.  */
    private val coordinator: AcknowledgementCoordinator,
    theId: UUID

) : Function<Message2, io.reactivex.rxjava3.core.Completable> {

    override fun apply(message: Message2): io.reactivex.rxjava3.core.Completable {
        val ack = Acknowledgement(message, false)
        // Deferring means CreateAckTask runs only on subscription, such as the coordinator's
        // blockingAwait.
        return io.reactivex.rxjava3.core.Completable.defer(CreateAckTask(coordinator.acknowledgementRepository, ack))
    }

}
