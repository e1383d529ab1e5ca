/*
 * Checks the XML of two settings queries in the vendor namespace: FontSizeQuery's preferences
 * element, and QueryBuilder2 given no entries.
 */
package app.engage.query;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.jivesoftware.smack.packet.IQ;
import org.junit.Test;

/** Settings queries: a font-size change is a SET to the extension; an empty query closes at once. */
public class FontSizeQueryTest {

    @Test
    public void fontSizeIsSetOnTheExtension() {
        // FontSize.LARGE is written in lower case, as large, inside font-size.
        FontSizeQuery query = new FontSizeQuery("FOO", FontSize.LARGE);
        assertEquals(IQ.Type.SET, query.getType());
        assertEquals("extension.FOO", query.getTo());
        assertEquals("<query xmlns=\"http://vendor.example/ns/1.0\" type=\"settings\"><preferences>"
                + "<font-size>large</font-size></preferences></query>", query.getChildElementXML());
    }

    @Test
    public void emptyQueryCarriesTheVersionOnly() {
        // With an empty map there are no child elements, so the query is self-closed and carries
        // only the version attribute, here 1.1.
        assertEquals("<query xmlns=\"http://vendor.example/ns/1.0\" type=\"settings\" version=\"1.1\"/>",
                new QueryBuilder2(Collections.<String, String>emptyMap(), "1.1").getChildElementXML());
    }
}
