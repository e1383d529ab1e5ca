/*
 * Entry point for delivery receipts attached to a message. It pulls the delivery tag set out of
 * the packet and hands it, together with the stored message and send flag, to the injected
 * processor through a ReceiptConsumer. Processing runs even when the packet has no delivery
 * extension.
 */
package app.receipt.handler.dispatch;

import app.alerts.Message2;
import app.delivery2.DeliveryExtension;
import app.message.receipt.DeliveryTagReceive;
import app.receipt.handler.ReceiptListener;

import java.util.Collections;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.PacketExtension;
public class ReceiptDispatcher implements ReceiptListener {

    public final ReceiptProcessorHandler persister;

    public ReceiptDispatcher(ReceiptProcessorHandler persister) {
        this.persister = persister;
    }

    @Override
    public void handle(Message packet, Message2 message, boolean sendFlag) {
        ReceiptConsumer consumer = new ReceiptConsumer(this, message, sendFlag);
        PacketExtension extension = packet.getExtension(null, "urn:engage-delivery");
        // A missing extension (null) or an extension of another class fails this test and takes
        // the empty-tags branch, so the processor still updates the message.
        if (extension instanceof DeliveryExtension) {
            DeliveryTagReceive tags = ((DeliveryExtension) extension).delivery;
            consumer.accept(tags);
        } else {
            // No delivery extension: process with empty tag lists
            DeliveryTagReceive tags = new DeliveryTagReceive(Collections.emptyList(), Collections.emptyList(),
                    Collections.emptyList(), Collections.emptyList());
            consumer.accept(tags);
        }
    }
}
