/*
 * Runs CoverageResponseParser over hand-written 1:1 coverage replies and checks the IQ type it
 * chooses. It also checks the room JID it reads. A reply naming a room becomes RESULT; a missing
 * or empty coverage-jid becomes ERROR.
 */
package app.coverage3;

import static org.junit.Assert.assertEquals;

import app.connection.StanzaXml;
import org.jivesoftware.smack.packet.IQ;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/** A 1:1 coverage reply is a result only when it names the coverage room; without one it is an error. */
@RunWith(RobolectricTestRunner.class)
public class CoverageResponseParserTest {

    /**
     * Positions a pull parser at the given XML and casts the parsed IQ, so a parser returning any
     * other IQ class fails the test with a ClassCastException.
     */
    private static CoverageForwardingResponseIQ parse(String xml) throws Exception {
        XmlPullParser parser = StanzaXml.parserAt(xml);
        return (CoverageForwardingResponseIQ) new CoverageResponseParser().parseIQ(parser);
    }

    @Test
    public void roomJidMakesAResult() throws Exception {
        // Unknown nested elements before coverage-jid, here other/deep, must be skipped without
        // losing the room JID that follows them.
        CoverageForwardingResponseIQ iq = parse("<coverage xmlns=\"syvario:iq:1on1coverage:1.0\">"
                + "<other><deep/></other><coverage-jid>room@muc.host</coverage-jid></coverage>");
        assertEquals(IQ.Type.RESULT, iq.getType());
        assertEquals("room@muc.host", iq.getCoverageMucJid());
    }

    @Test
    public void missingOrEmptyRoomJidIsAnError() throws Exception {
        // A self-closing coverage element has no coverage-jid at all.
        assertEquals(IQ.Type.ERROR, parse("<coverage xmlns=\"syvario:iq:1on1coverage:1.0\"/>").getType());
        // An empty coverage-jid element is treated the same as a missing one.
        assertEquals(IQ.Type.ERROR,
                parse("<coverage xmlns=\"syvario:iq:1on1coverage:1.0\"><coverage-jid></coverage-jid></coverage>").getType());
    }
}
