package app.delivery2;

import app.message.receipt.DeliveryTagSend;
import app.message.receipt.ReceiptTag;
import org.jivesoftware.smack.util.StringUtils;
import y1.c.a.e1.q;
import org.jivesoftware.smack.packet.PacketExtension;
/**
 * Serialises outgoing receipts for incoming messages as children of a "d" element.
 */
public class AckWriter implements PacketExtension {
    public final DeliveryTagSend receipts;

    public AckWriter(DeliveryTagSend receipts) {
        this.receipts = receipts;
    }

    @Override
    public String c() {
        q xml = new q(this);
        xml.i();
        // Send delivery tags about incoming messages
        for (ReceiptTag receiptTag : receipts.incomingReceiptTags) {
            // Defaults to "rec", so any status other than ACKNOWLEDGED or DISPLAYED is sent as
            // received.
            String type = "rec";
            switch (receiptTag.status) {
                case RECEIVED:
                    type = "rec";
                    break;
                case ACKNOWLEDGED:
                    type = "ack";
                    break;
                case DISPLAYED:
                    type = "dis";
                    break;
            }
            xml.g(type);
            // toString throws on a null id before the null check below can apply.
            String id = receiptTag.id.toString();
            if (id != null)
                xml.b("id", id);
            String stamp = StringUtils.h(receiptTag.stamp);
            if (stamp != null)
                xml.b("stamp", stamp);
            // Closes the child element opened by g(type) before the next iteration.
            xml.d();
        }

        xml.c("d");
        return xml.toString();
    }

    @Override
    public String a() {
        return "d";
    }

    @Override
    public String b() {
        return "urn:engage-delivery";
    }
}
