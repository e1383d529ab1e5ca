package app.delivery.query;

import app.message.delivery.DeliveryItem;

import com.syvario.uc.smack.SendingReceivedPacketException;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;
/**
 * Carries parsed delivery items; the list is kept as given, not copied.
 */
public class DeliveryReceiptsResult extends IQ {

    // List of delivery items.
    public final List<DeliveryItem> receipts;

    public DeliveryReceiptsResult(List<DeliveryItem> receipts) {
        super();
        this.receipts = receipts;
    }

    // Received result only; it is never sent.
    @Override
    public String getChildElementXML() {
        // Serialising this result is a programming error.
        throw new SendingReceivedPacketException();
    }
}
