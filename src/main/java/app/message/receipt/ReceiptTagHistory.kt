package app.message.receipt

import app.delivery2.ReceiptStatus
import java.util.Date

/**
 * One history entry of a receipt status change, giving who caused it and when.
 */
data class ReceiptTagHistory(val status: ReceiptStatus, val by: String, val stamp: Date)
