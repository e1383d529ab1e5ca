package app.telsanor;

import org.jivesoftware.smack.packet.PacketExtension;

/**
 * Marker extension with no content; it always serializes to the same empty element.
 */
public class AcknowledgeableExtension implements PacketExtension {

    public AcknowledgeableExtension() {
    }

    @Override
    public String getElementName() {
        return "acknowledgeable";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:chat-markers:0";
    }

    @Override
    public String toXML() {
        // Must keep the element name and namespace returned by getElementName() and getNamespace().
        return "<acknowledgeable xmlns=\"urn:xmpp:chat-markers:0\" />";
    }
}
