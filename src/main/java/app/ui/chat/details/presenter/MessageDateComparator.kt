/*
 * Orders receivers by descending deliveryStatus, then by ascending stamp.
 */
package app.ui.chat.details.presenter

import app.delivery.ReceiverDetails
import java.util.Comparator
import java.util.Date

internal class MessageDateComparator(
  private val fallbackDate: Date
) : Comparator<ReceiverDetails> {

  override fun compare(left: ReceiverDetails, right: ReceiverDetails): Int {
    var result = right.deliveryStatus.compareTo(left.deliveryStatus)
    if (0 == result) {
      // A missing stamp counts as fallbackDate; with Date(0L) it sorts ahead of later stamps of
      // equal status.
      result = (left.stamp ?: fallbackDate).compareTo(right.stamp ?: fallbackDate)
    }
    return result
  }

}
