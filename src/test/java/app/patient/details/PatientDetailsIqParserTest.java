/*
 * Feeds hand-written XML to the patient-details parser and checks the PatientDetails it builds,
 * then checks the XML that a request serializes. StanzaXml.parserAt positions a pull parser at the
 * query element. The parser must read items in document order, map each label and text to an
 * Attribute, and skip elements it does not know. It must also stop on the query's closing tag so
 * the caller can go on from there.
 */
package app.patient.details;

import static org.junit.Assert.assertEquals;

import app.connection.StanzaXml;
import app.conversation.detail.Attribute;
import app.conversation.detail.PatientDetails;
import app.patient.details.iq.PatientDetailsResultIq;
import app.patient.details.iq.PatientDetailsRequestIq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/** Patient details: the request names the patient; the reply's items become visible or hidden attributes. */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailsIqParserTest {

    @Test
    public void readsItemsSkippingUnknownElements() throws Exception {
        // The note (with a nested child) and the stray extra between the items are unknown
        // elements. Nesting makes the parser skip a whole subtree, not just one tag. Only the two
        // item elements may become attributes.
        XmlPullParser parser = StanzaXml.parserAt("<query xmlns=\"extension:iq:patient-details\">"
                + "<note><deep/></note>"
                + "<items jid=\"p1@patient.host\">"
                + "<item label=\"MRN\">123</item><extra/><item label=\"Ward\" hidden=\"TRUE\">4B</item>"
                + "</items></query>");

        // parseIQ returns a plain IQ, so the result is cast to reach patientDetails.
        PatientDetails details = ((PatientDetailsResultIq) new PatientDetailsIqParser().parseIQ(parser)).patientDetails;

        assertEquals("p1@patient.host", details.getJid());
        assertEquals(2, details.getAttributes().size());
        assertEquals(new Attribute("MRN", "123", Attribute.Visibility.VISIBLE), details.getAttributes().get(0));
        // hidden="TRUE" in upper case still gives HIDDEN, and the MRN item, which has no hidden
        // attribute, is VISIBLE.
        assertEquals(new Attribute("Ward", "4B", Attribute.Visibility.HIDDEN), details.getAttributes().get(1));
        assertEquals("123", details.getAttribute("MRN"));
        // After parsing, the parser sits on the query's end tag, so stanza reading can carry on
        // from the right place.
        assertEquals("query", parser.getName());
    }

    @Test
    public void requestEscapesThePatientJid() {
        // The & in the jid must come out as &amp; inside the attribute, or the sent XML would not
        // be well formed.
        assertEquals("<query xmlns=\"extension:iq:patient-details\"><item jid=\"a&amp;b@patient\"/></query>",
                new PatientDetailsRequestIq("a&b@patient").getChildElementXML());
    }
}
