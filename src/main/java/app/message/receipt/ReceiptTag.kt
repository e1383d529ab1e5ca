/*
 * Pairs a receipt status with a UUID and a non-null timestamp.
 */
package app.message.receipt

import app.delivery2.ReceiptStatus
import java.util.Date
import java.util.UUID

data class ReceiptTag(@JvmField val status: ReceiptStatus, @JvmField val id: UUID, @JvmField val stamp: Date)
