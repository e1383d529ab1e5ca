package app.delivery2;

import app.message.receipt.DeliveryTagReceive;
import app.message.receipt.ReceiptTagSent;
import y1.c.a.w0.h;
import y1.c.a.x0.j;
import y1.c.a.x0.l;

/**
 * Accepts only inbound messages whose delivery extension reports the tracked message as sent.
 */
public class DeliveryStatusFilter implements h {
    public final y1.c.a.x0.h message;

    public DeliveryStatusFilter(y1.c.a.x0.h message) {
        this.message = message;
    }

    @Override
    public boolean a(j packet) {
        if (!(packet instanceof y1.c.a.x0.h)) {
            return false;
        }
        // Looks up by namespace only; an extension of another type under that namespace is
        // rejected below.
        l e = packet.b(null, "urn:engage-delivery");
        if (!(e instanceof DeliveryExtension)) {
            return false;
        }
        DeliveryTagReceive tag = ((DeliveryExtension) e).delivery;
        // Search the inbound tags for an ID that matches the sent message ID
        for (ReceiptTagSent receiptTagSent : tag.sentReceiptTags) {
            // Matches when a sent tag's UUID string equals the tracked message's e(); a null id
            // would throw here.
            if (receiptTagSent.id.toString().equals(message.e())) {
                return true;
            }
        }
        return false;
    }
}
