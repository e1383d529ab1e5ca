/*
 * Parses a not-compatible element in the urn:xmpp:errors namespace into a new NotCompatibleError.
 */
package app.xmpp.errors;

import org.xmlpull.v1.XmlPullParser;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;

public class NotCompatibleErrorParser implements PacketExtensionProvider {

    @Override
    public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
        // require throws if the parser is not on that exact start tag, and it does not advance the
        // parser.
        parser.require(XmlPullParser.START_TAG, "urn:xmpp:errors", "not-compatible");

        return new NotCompatibleError();
    }
}
