package app.ack.db

/**
 * Bundles the two repositories the acknowledgement code needs.
 */
open class AcknowledgementCoordinator(
    /** Data access object. */
    val acknowledgementRepository: DatabaseAccess,
    /** Repository for message data. */
    val messageRepository: MessageRepository
)
