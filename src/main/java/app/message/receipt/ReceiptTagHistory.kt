/*
 * Records a receipt status with a nullable by string and timestamp.
 */
package app.message.receipt

import app.delivery2.ReceiptStatus
import java.util.Date

data class ReceiptTagHistory(@JvmField val status: ReceiptStatus, @JvmField val by: String?, @JvmField val stamp: Date?)
