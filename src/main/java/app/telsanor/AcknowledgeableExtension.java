package app.telsanor;

import y1.c.a.x0.l;

/**
 * Marker extension with no content; it always serializes to the same empty element.
 */
public class AcknowledgeableExtension implements l {

    public AcknowledgeableExtension() {
    }

    @Override
    public String a() {
        return "acknowledgeable";
    }

    @Override
    public String b() {
        return "urn:xmpp:chat-markers:0";
    }

    @Override
    public String c() {
        // Must keep the element name and namespace returned by a() and b().
        return "<acknowledgeable xmlns=\"urn:xmpp:chat-markers:0\" />";
    }
}
