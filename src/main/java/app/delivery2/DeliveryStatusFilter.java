package app.delivery2;

import app.message.receipt.DeliveryTagReceive;
import app.message.receipt.ReceiptTagSent;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
/**
 * Accepts only inbound messages whose delivery extension reports the tracked message as sent.
 */
public class DeliveryStatusFilter implements PacketFilter {
    public final org.jivesoftware.smack.packet.Message message;

    public DeliveryStatusFilter(org.jivesoftware.smack.packet.Message message) {
        this.message = message;
    }

    @Override
    public boolean accept(Packet packet) {
        if (!(packet instanceof org.jivesoftware.smack.packet.Message)) {
            return false;
        }
        // Looks up by namespace only; an extension of another type under that namespace is
        // rejected below.
        PacketExtension e = packet.getExtension(null, "urn:engage-delivery");
        if (!(e instanceof DeliveryExtension)) {
            return false;
        }
        DeliveryTagReceive tag = ((DeliveryExtension) e).delivery;
        // Search the inbound tags for an ID that matches the sent message ID
        for (ReceiptTagSent receiptTagSent : tag.sentReceiptTags) {
            // Matches when a sent tag's UUID string equals the tracked message's packet id; a null id
            // would throw here.
            if (receiptTagSent.id.toString().equals(message.getPacketID())) {
                return true;
            }
        }
        return false;
    }
}
