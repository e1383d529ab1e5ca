package app.delivery2;

import app.message.receipt.ReceiptTagHistorySent;
import org.jivesoftware.smack.util.StringUtils;
import y1.c.a.e1.q;
import org.jivesoftware.smack.packet.PacketExtension;
/**
 * Emits a single "sen" child carrying only the stamp of the given sent entry.
 */
public class SentWriter implements PacketExtension {
    public final ReceiptTagHistorySent sent;

    public SentWriter(ReceiptTagHistorySent sent) {
        this.sent = sent;
    }

    @Override
    public String c() {
        q xml = new q(this);
        xml.i();
        xml.g("sen");
        // The stamp attribute is written unconditionally, unlike in AckWriter.
        xml.b("stamp", StringUtils.h(sent.stamp));
        xml.d();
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
