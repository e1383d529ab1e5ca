/*
 * Accepts a message only when its getMessageType() equals the fixed
 * R.id.read_receipt_details_get_delivery_details_for value.
 */
package app.chat.filter;

import app.handlers.ParcelableMessage;

import com.syvario.uc.R;

public class ReadReceiptPredicate implements MessagePredicate {

   public ReadReceiptPredicate(int readReceiptDetailResId) {
   }

   @Override
   public boolean matches(ParcelableMessage message) {
      return message.getMessageType() == R.id.read_receipt_details_get_delivery_details_for;
   }
}
