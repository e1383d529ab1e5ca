package app.delivery2;

import app.message.receipt.DeliveryTagReceive;
import y1.c.a.x0.c;

/**
 * Wraps a parsed delivery tag as element "d" in namespace "urn:engage-delivery", the same pair the
 * parser requires and the writers emit.
 */
public class DeliveryExtension extends c {
    public final DeliveryTagReceive delivery;

    public DeliveryExtension(DeliveryTagReceive delivery) {
        super("d", "urn:engage-delivery");
        this.delivery = delivery;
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
