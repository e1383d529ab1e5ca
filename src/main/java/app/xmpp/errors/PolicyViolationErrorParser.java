package app.xmpp.errors;

import org.xmlpull.v1.XmlPullParser;

import y1.c.a.x0.l;
import y1.c.a.z0.b_2;

public class PolicyViolationErrorParser implements b_2 {

    @Override
    public l a(XmlPullParser parser) throws Exception {
        // Throws unless the parser sits on a policy-violation start tag in the streams namespace.
        parser.require(XmlPullParser.START_TAG, "urn:ietf:params:xml:ns:xmpp-streams", "policy-violation");

        return new PolicyViolationError();
    }
}
