/*
 * Builds one text block: an optional sender header, then receivers sorted by status and time,
 * grouped under a heading for each status. MessageFormatter supplies the contact lookup, strings
 * and timestamp formatting.
 */
package app.ui.chat.details.presenter

import app.alerts.Contact
import app.delivery.DeliveryDetails
import app.delivery.DeliveryStatus
import app.delivery.SenderDetails
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Function
import java.util.Date

/** Present [DeliveryDetails] as a [MessageDetailsModel]. */
internal class MessageDetailsMapper(
  private val formatter: MessageFormatter
) : Function<DeliveryDetails, MessageDetailsModel> {

  override fun apply(details: DeliveryDetails): MessageDetailsModel {
    val result = StringBuilder()
    val sender: SenderDetails? = details.sender
    val senderContact: Contact? = sender?.let { formatter.contactRepository.getContact(it.jid) }
    val senderPrefix = formatter.resources.resources.getString(R.string.chat_details_sent_by)
    // Receipts without a sent item give no sender: the details list the receivers only.
    if (sender != null && senderContact != null) result.append(senderPrefix).append(" ")
        .append(
            MessageFormatter.displayName(
                formatter = formatter,
                default = sender.user,
                contact = senderContact
            )
        )
        .append("\n")
        .append(formatter.dateUtils.formatMessageTimestamp(sender.stamp))
        .append("\n")

    // Sorting a copy leaves details.receivers in its given order.
    val deliveryDetails = details.receivers.toMutableList()
    // Receivers without a stamp sort as if sent at the epoch, ahead of stamped ones of equal
    // status.
    val epoch = Date(0L)
    deliveryDetails.sortWith(MessageDateComparator(epoch))
    // Starts null so the first receiver always writes a heading.
    var status: DeliveryStatus? = null
    for (details in deliveryDetails) {
      result.append("\n")
      val nextStatus: DeliveryStatus = details.deliveryStatus
      // A heading is written only when the status differs from the previous entry; e.g. statuses
      // S, S, T write headings before the first and third entries.
      if (status != nextStatus) {
        status = nextStatus
        result.append(formatter.resources.deliveryStatus(status))
        result.append(":\n")
      }

      val contact: Contact = formatter.contactRepository.getContact(details.jid)

      // Each entry reads "• name" plus ", time" when stamped, on its own line.
      result.append(" \u2022 ")
          .append(MessageFormatter.displayName(formatter, details.user, contact))
      //append date
      val stamp = details.stamp
      if (stamp != null) {
        result.append(", ").append(formatter.dateUtils.formatMessageTimestamp(stamp))
      }
    }
    return MessageDetailsModel(result.toString())
  }

}
