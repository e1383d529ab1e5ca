/*
 * Checks the exact child-element XML that CoverageIq writes, compared as whole strings, so element
 * order (coverage-id, start-time, stop-time, requestee) and attribute text must match exactly.
 */
package app.coverage.iq;

import static org.junit.Assert.assertEquals;

import org.jivesoftware.smack.packet.IQ;
import org.junit.Test;

/** The coverage request carries its times only when both are known, and its requestee only when given. */
public class CoverageIqTest {

    @Test
    public void conflictCheckCarriesBothTimes() {
        // A GET conflict check with both times and a null requestee writes both time elements and
        // no requestee element.
        CoverageIq iq = new CoverageIq(IQ.Type.GET, CoverageType.REQUESTOR_CONFLICT, "c1", "10:00", "11:00", null);
        assertEquals(IQ.Type.GET, iq.getType());
        assertEquals("<coverage xmlns=\"syvario:iq:coverage:1.0\" type=\"requestor-conflict\">"
                + "<coverage-id>c1</coverage-id><start-time>10:00</start-time><stop-time>11:00</stop-time>"
                + "</coverage>", iq.getChildElementXML());
    }

    @Test
    public void oneTimeAloneIsLeftOutAndRequesteeIsWritten() {
        // Only a start time is given, so neither time element is written, while the requestee
        // follows coverage-id.
        CoverageIq iq = new CoverageIq(IQ.Type.SET, CoverageType.CREATE_COVERAGE, "c2", "10:00", null, "bob@host");
        assertEquals("<coverage xmlns=\"syvario:iq:coverage:1.0\" type=\"create\">"
                + "<coverage-id>c2</coverage-id><requestee>bob@host</requestee></coverage>", iq.getChildElementXML());
    }
}
