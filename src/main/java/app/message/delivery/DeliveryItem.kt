/*
 * Holds one user's delivery status with an optional date; toString prints all four fields under
 * the name Item.
 */
package app.message.delivery

import app.delivery.query.ReceiptStatus
import java.util.Date

data class DeliveryItem(
    @JvmField val user: String,
    @JvmField val jid: String,
    @JvmField val deliveryStatus: ReceiptStatus,
    @JvmField val date: Date?
) {

    override fun toString(): String {
        return "Item(user=$user, jid=$jid, deliveryStatus=$deliveryStatus, date=$date)"
    }
}
