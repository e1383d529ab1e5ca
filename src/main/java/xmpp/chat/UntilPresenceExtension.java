/*
 * Presence extension carrying one string, which toXML writes as the content of an until element in
 * the vcra:xmpp:presence:0 namespace.
 */
package xmpp.chat;

import y1.c.a.e1.q;
import org.jivesoftware.smack.packet.PacketExtension;

public class UntilPresenceExtension implements PacketExtension {

    /**
     * Content of the until element, fixed at construction.
     */
    public final String until;

    public UntilPresenceExtension(String until) {
        this.until = until;
    }

    @Override
    public String toXML() {
        q xml = new q();
        xml.halfOpenElement("until");
        xml.xmlnsAttribute("vcra:xmpp:presence:0");
        xml.rightAngleBracket();
        xml.escape(until);
        xml.closeElement("until");
        return xml.toString();
    }

    @Override
    public String getElementName() {
        // Element name and namespace must match the ones written in toXML.
        return "until";
    }

    @Override
    public String getNamespace() {
        return "vcra:xmpp:presence:0";
    }
}
