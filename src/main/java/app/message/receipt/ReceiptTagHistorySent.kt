/*
 * Holds only a nullable timestamp, compared by value as data.
 */
package app.message.receipt

import java.util.Date

data class ReceiptTagHistorySent(@JvmField val stamp: Date?)
