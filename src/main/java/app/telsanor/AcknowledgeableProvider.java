package app.telsanor;

import org.xmlpull.v1.XmlPullParser;

import y1.c.a.x0.l;

/**
 * Reads the acknowledgeable marker element and returns a fresh extension.
 */
public class AcknowledgeableProvider implements y1.c.a.z0.b_2 {
    @Override
    public l a(XmlPullParser parser) throws Exception {
        // Throws if the parser is not at this start tag, so a mismatched element fails instead of
        // producing a marker.
        parser.require(XmlPullParser.START_TAG, "urn:xmpp:chat-markers:0", "acknowledgeable");
        return new AcknowledgeableExtension();
    }
}
