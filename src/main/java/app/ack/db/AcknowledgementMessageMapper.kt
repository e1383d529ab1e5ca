package app.ack.db

import app.alerts.Message2
import app.message.repository.acknowledgement.Acknowledgement
import io.reactivex.rxjava3.functions.Function
import java.util.UUID

/**
 * Maps each message to a task that stores a not yet acknowledged record; theId is never read.
 */
class AcknowledgementMessageMapper<T, R>(
    /** Acknowledgement coordinator.  */
    private val coordinator: AcknowledgementCoordinator,
    theId: UUID

) : Function<Message2, q1.a.h.f.e.a.d> {

    override fun apply(message: Message2): q1.a.h.f.e.a.d {
        val ack = Acknowledgement(message, false)
        // The repository is taken from the coordinator, so the task writes through its
        // acknowledgement repository.
        return q1.a.h.f.e.a.d(CreateAckTask(coordinator.acknowledgementRepository, ack))
    }

}
