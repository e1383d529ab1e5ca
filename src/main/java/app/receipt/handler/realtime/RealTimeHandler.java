/*
 * Handles delivery receipts that arrive live from a contact. If the packet carries the delivery
 * extension, its tag set goes to a consumer bound to this handler and that contact. Packets
 * without the extension, or with one of another class, are ignored.
 */
package app.receipt.handler.realtime;

import app.alerts.Contact;
import app.delivery2.DeliveryExtension;
import app.receipt.handler.RealTimeListener;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.PacketExtension;
public class RealTimeHandler implements RealTimeListener {

    public final RealTimeContext context;

    public RealTimeHandler(RealTimeContext context) {
        this.context = context;
    }

    @Override public void handle(Message packet, Contact contact) {

        RealTimeReceiptConsumer consumer = new RealTimeReceiptConsumer(this, contact);
        PacketExtension extension = packet.getExtension(null, "urn:engage-delivery");

        if (extension instanceof DeliveryExtension) {
            consumer.accept(((DeliveryExtension) extension).delivery);
        }
    }
}
