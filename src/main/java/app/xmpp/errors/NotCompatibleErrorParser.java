package app.xmpp.errors;

import org.xmlpull.v1.XmlPullParser;

import y1.c.a.x0.l;
import y1.c.a.z0.b_2;

public class NotCompatibleErrorParser implements b_2 {

    @Override
    public l a(XmlPullParser parser) throws Exception {
        // Throws unless the parser is on this exact start tag and namespace.
        parser.require(XmlPullParser.START_TAG, "urn:xmpp:errors", "not-compatible");

        return new NotCompatibleError();
    }
}
