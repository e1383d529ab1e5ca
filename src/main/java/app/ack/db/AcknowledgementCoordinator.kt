package app.ack.db

/**
 * Bundles the two repositories the acknowledgement code needs.
 */
open class AcknowledgementCoordinator(
    /** Data access object. */
    val acknowledgementRepository: AcknowledgementRepository,
    /** Repository for message data. */
    val messageRepository: MessageRepository
)
