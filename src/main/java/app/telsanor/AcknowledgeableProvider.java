/*
 * Parses the acknowledgeable chat-marker element into an AcknowledgeableExtension. It first uses
 * require to check that the parser sits on that start tag in the expected namespace, and require
 * throws if it does not.
 */
package app.telsanor;

import org.xmlpull.v1.XmlPullParser;

import org.jivesoftware.smack.packet.PacketExtension;

public class AcknowledgeableProvider implements org.jivesoftware.smack.provider.PacketExtensionProvider {
    @Override
    public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
        parser.require(XmlPullParser.START_TAG, "urn:xmpp:chat-markers:0", "acknowledgeable");
        return new AcknowledgeableExtension();
    }
}
