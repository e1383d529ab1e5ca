package app.delivery.query;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;

import java.util.UUID;

import y1.c.a.e1.q;

import org.jivesoftware.smack.packet.IQ;
@AutoFactory(allowSubclasses = true)
public class DeliveryQuery extends IQ {

    // Message id.
    public final UUID uuid;


    /**
     * Creates a delivery query.
     *
     * @param from        from address
     * @param uuid        message id
     */
    public DeliveryQuery(@Provided String from, UUID uuid) {
        // The given address goes into the inherited to field.
        setTo(from);
        this.uuid = uuid;
    }

    /**
     * Returns query payload.
     *
     * @return query payload as string
     */
    @Override
    public String getChildElementXML() {
        // Payload is an empty query element in namespace "urn:engage-delivery" with the message
        // uuid as attribute.
        q query = new q();
        query.halfOpenElement("query");
        query.xmlnsAttribute("urn:engage-delivery");
        query.attribute("uuid", uuid.toString());
        // Closes the element; toString before this would yield an unterminated tag.
        query.closeEmptyElement();
        return query.toString();
    }
}
