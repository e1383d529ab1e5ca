package app.message.repository.acknowledgement

import app.alerts.Message

/**
 * Pairs a message with whether it has been acknowledged.
 */
data class Acknowledgement(val message: Message, val acknowledged: Boolean)
