/*
 * Tests the units reply parser, the XML a UnitsQuery writes as a request and as a SET change, and
 * FacilityNameComparator's ordering. The parse test puts an Android pull parser on the query start
 * tag before calling parseIQ. Afterwards it checks that the parser stopped on the query's own end
 * tag, so exactly the query element was consumed.
 */
package app.engage.facility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import java.io.StringReader;

import org.jivesoftware.smack.packet.IQ;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/** The change-unit screen's facilities come from the units reply; a change is sent as a SET. */
@RunWith(RobolectricTestRunner.class)
public class UnitsResponseParserTest {

    @Test
    public void readsFacilitiesUnitsAndSelection() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // South is marked selected and has an unknown other element before its units; North has no
        // selected attribute.
        parser.setInput(new StringReader("<query xmlns=\"http://vendor.example/client/1.0\" type=\"units\">"
                + "<facility name=\"North\"><unit name=\"ICU\"/></facility>"
                + "<facility name=\"South\" selected=\"true\"><other/><unit name=\"ER\" selected=\"true\"/><unit name=\"OR\"/></facility>"
                + "</query>"));
        // next() moves from the document start onto the query start tag, where parseIQ begins.
        parser.next();

        UnitsQuery reply = (UnitsQuery) new UnitsResponseParser().parseIQ(parser);

        assertEquals(2, reply.getFacilities().size());
        Facility south = reply.getFacilities().get(1);
        assertEquals("South", south.getName());
        assertTrue(south.isSelected());
        assertFalse(reply.getFacilities().get(0).isSelected());
        // The other element is not counted, so South has two units: ER selected and OR not.
        assertEquals(2, south.getUnits().size());
        assertTrue(south.getUnits().get(0).isSelected());
        assertFalse(south.getUnits().get(1).isSelected());
        assertEquals(XmlPullParser.END_TAG, parser.getEventType());
        assertEquals("query", parser.getName());
    }

    @Test
    public void queryAsksAndChangeSetsTheUnit() {
        UnitsQuery ask = new UnitsQuery("example.com");
        // The destination is the given domain prefixed with extension.: example.com becomes
        // extension.example.com.
        assertEquals("extension.example.com", ask.getTo());
        assertEquals("<query xmlns=\"http://vendor.example/client/1.0\" type=\"units\"/>", ask.getChildElementXML());

        UnitsQuery change = new UnitsQuery("example.com");
        change.setType(IQ.Type.SET);
        // The ampersand must come out escaped as &amp; inside the name attribute.
        change.setFacility("South & East");
        change.setUnit("ER");
        assertEquals("<query xmlns=\"http://vendor.example/client/1.0\" type=\"units\">"
                + "<facility name=\"South &amp; East\"><unit name=\"ER\"/></facility></query>", change.getChildElementXML());
    }

    @Test
    public void facilitiesSortByNameIgnoringCase() {
        // Both facilities have no units; only their names matter to the comparator.
        java.util.List<Facility> list = new java.util.ArrayList<>();
        list.add(new Facility("north", java.util.Collections.emptyList()));
        list.add(new Facility("East", java.util.Collections.emptyList()));
        list.sort(new FacilityNameComparator());
        assertEquals("East", list.get(0).getName());
    }
}
