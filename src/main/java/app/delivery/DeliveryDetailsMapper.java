/*
 * Rx function that splits a receipts result into at most one sender and a list of receivers. Items
 * with SENT status decide the sender, and a later one replaces an earlier one. Every other item
 * becomes a ReceiverDetails whose status is translated by name to DeliveryStatus. The sender is
 * null when no SENT item is present.
 */
package app.delivery;

import app.delivery.query.DeliveryReceiptsResult;
import app.delivery.query.ReceiptStatus;
import app.message.delivery.DeliveryItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;
public final class DeliveryDetailsMapper implements Function {

    /**
     * Stateless, so one shared instance can serve every stream.
     */
    public static final DeliveryDetailsMapper instance = new DeliveryDetailsMapper();

    /**
     * Maps delivery receipts to sender and receiver details.
     *
     * @param o Result with the delivery receipts.
     * @return DeliveryDetails object.
     */
    @Override
    public Object apply(Object o) {
        DeliveryReceiptsResult response = (DeliveryReceiptsResult) o;
        List<DeliveryItem> receipts = response.receipts;
        SenderDetails senderDetails = null;
        List<ReceiverDetails> receivers = new ArrayList<>();

        for (DeliveryItem represents : receipts) {
            ReceiptStatus status = represents.deliveryStatus;
            DeliveryStatus deliveryStatus = null;
            if (status == ReceiptStatus.SENT) {
                // A SENT item without a date clears any sender found so far and adds no receiver.
                // For example, SENT(date) followed by SENT(null) gives a null sender.
                if (represents.date == null) {
                    senderDetails = null;
                    continue;
                }
                senderDetails = new SenderDetails(represents.user, represents.jid, represents.date);
            } else {
                // The SENT case cannot be reached here because the branch above handles it.
                switch (status) {
                    case SENT:
                        break;
                    case PENDING:
                        deliveryStatus = DeliveryStatus.PENDING;
                        break;
                    case DELIVERED:
                        deliveryStatus = DeliveryStatus.DELIVERED;
                        break;
                    case READ:
                        deliveryStatus = DeliveryStatus.READ;
                        break;
                    case ACKNOWLEDGED:
                        deliveryStatus = DeliveryStatus.ACKNOWLEDGED;
                        break;
                }
                // Receivers keep input order and may carry a null date.
                receivers.add(new ReceiverDetails(
                        represents.user, represents.jid, deliveryStatus, represents.date));
            }
        }

        return new DeliveryDetails(senderDetails, receivers);
    }
}
