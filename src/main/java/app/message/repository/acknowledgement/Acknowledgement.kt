/*
 * Pairs a message with its acknowledged flag, exposed to Java as fields.
 */
package app.message.repository.acknowledgement

import app.alerts.Message2

data class Acknowledgement(@JvmField val message: Message2, @JvmField val acknowledged: Boolean)
