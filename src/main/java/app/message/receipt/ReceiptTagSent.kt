/*
 * Holds a UUID and a timestamp, either of which may be null.
 */
package app.message.receipt

import java.util.Date
import java.util.UUID

data class ReceiptTagSent(@JvmField val id: UUID?, @JvmField val stamp: Date?)
