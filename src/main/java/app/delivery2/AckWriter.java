/*
 * Writes outgoing delivery receipts as a packet extension, with each incoming receipt tag becoming
 * an empty child element that carries id and stamp attributes, all inside one element named d.
 */
package app.delivery2;

import app.message.receipt.DeliveryTagSend;
import app.message.receipt.ReceiptTag;
import org.jivesoftware.smack.util.StringUtils;
import y1.c.a.e1.q;
import org.jivesoftware.smack.packet.PacketExtension;
public class AckWriter implements PacketExtension {
    public final DeliveryTagSend receipts;

    public AckWriter(DeliveryTagSend receipts) {
        this.receipts = receipts;
    }

    @Override
    public String toXML() {
        q xml = new q(this);
        xml.rightAngleBracket();
        // Send delivery tags about incoming messages
        for (ReceiptTag receiptTag : receipts.incomingReceiptTags) {
            // The element name defaults to rec, so any status other than ACKNOWLEDGED or
            // DISPLAYED, such as PLAYED, is written as rec.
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
            xml.halfOpenElement(type);
            String id = receiptTag.id.toString();
            if (id != null)
                xml.attribute("id", id);
            // The stamp is formatted as an XEP-0082 date; a tag written with an id is read back by
            // DeliveryParser into its receipt list and not into its history.
            String stamp = StringUtils.formatXEP0082Date(receiptTag.stamp);
            if (stamp != null)
                xml.attribute("stamp", stamp);
            xml.closeEmptyElement();
        }

        xml.closeElement("d");
        return xml.toString();
    }

    @Override
    public String getElementName() {
        return "d";
    }

    @Override
    public String getNamespace() {
        return "urn:engage-delivery";
    }
}
