package y1.c.a.y0.b;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the Smack fork's ping provider (R8 name {@code y1.c.a.y0.b.a}; XEP-0199, Smack 4's
 * PingProvider backported, Smack 3.2.1 has none): parses {@code <ping xmlns='urn:xmpp:ping'/>}.
 */
public class a implements IQProvider {

    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        // <ping/> is empty; its end tag is where the IQ parser expects to stop.
        while (parser.next() != XmlPullParser.END_TAG || !"ping".equals(parser.getName())) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        return new Ping();
    }

    /** The ping IQ. */
    public static final class Ping extends IQ {
        @Override
        public String getChildElementXML() {
            return "<ping xmlns='urn:xmpp:ping'/>";
        }
    }
}
