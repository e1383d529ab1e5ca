/*
 * Writes a single sent-history entry: one empty sen child with a stamp attribute inside the d
 * element.
 */
package app.delivery2;

import app.message.receipt.ReceiptTagHistorySent;
import org.jivesoftware.smack.util.StringUtils;
import y1.c.a.e1.q;
import org.jivesoftware.smack.packet.PacketExtension;
public class SentWriter implements PacketExtension {
    public final ReceiptTagHistorySent sent;

    public SentWriter(ReceiptTagHistorySent sent) {
        this.sent = sent;
    }

    @Override
    public String toXML() {
        q xml = new q(this);
        xml.rightAngleBracket();
        // No id attribute is written, so DeliveryParser reads this entry back into its
        // sent-history list rather than its sent-receipt list.
        xml.halfOpenElement("sen");
        xml.attribute("stamp", StringUtils.formatXEP0082Date(sent.stamp));
        xml.closeEmptyElement();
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
