/*
 * Carries the DeliveryTagReceive that DeliveryParser builds from a d element; the name and
 * namespace passed to the superclass match those the overrides return.
 */
package app.delivery2;

import app.message.receipt.DeliveryTagReceive;
import org.jivesoftware.smack.packet.DefaultPacketExtension;

public class DeliveryExtension extends DefaultPacketExtension {
    public final DeliveryTagReceive delivery;

    public DeliveryExtension(DeliveryTagReceive delivery) {
        super("d", "urn:engage-delivery");
        this.delivery = delivery;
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
