package app.message.repository.acknowledgement

import app.alerts.Message2

/**
 * Pairs a message with whether it has been acknowledged.
 */
data class Acknowledgement(val message: Message2, val acknowledged: Boolean)
