package y1.c.a.d1.b;

import org.jivesoftware.smack.packet.PacketExtension;

/**
 * Stand-in for the vendored Smack fork's XEP-0198 stream management {@code <enable/>} element
 * (R8 name {@code y1.c.a.d1.b.e}), written to the stream with {@code t0.C(...)}.
 */
public final class e implements PacketExtension {
    public final boolean resume;

    public e(boolean resume) {
        this.resume = resume;
    }

    @Override
    public String getElementName() {
        return "enable";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:sm:3";
    }

    @Override
    public String toXML() {
        return "<enable xmlns='urn:xmpp:sm:3'" + (resume ? " resume='true'" : "") + "/>";
    }
}
