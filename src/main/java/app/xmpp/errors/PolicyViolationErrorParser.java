/*
 * Parses a policy-violation element in the streams namespace into a new PolicyViolationError.
 */
package app.xmpp.errors;

import org.xmlpull.v1.XmlPullParser;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;

public class PolicyViolationErrorParser implements PacketExtensionProvider {

    @Override
    public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
        // require throws if the current event is not that start tag, and it leaves the parser
        // where it is.
        parser.require(XmlPullParser.START_TAG, "urn:ietf:params:xml:ns:xmpp-streams", "policy-violation");

        return new PolicyViolationError();
    }
}
