/*
 * Feeds call-log XML through parserAt into CallLogParser and compares the resulting CallLogTag.
 * Several tests write a packet back with toXML and parse it again, so reading and writing are
 * checked against each other.
 */
package app.calllog

import app.connection.parserAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The call-log extension on call messages (syvario:call:log). */
@RunWith(RobolectricTestRunner::class)
class CallLogParserTest {

    @Test
    fun readsTheCallEntry() {
        // The unknown child and its nested element are skipped without breaking the parse. The
        // from and to name and post_nominal attributes land in the tag, and the absent to
        // post_nominal stays null.
        val packet = CallLogParser().parseExtension(parserAt(
            "<call-log xmlns=\"syvario:call:log\" id=\"c1\"><type>declined</type><priority>urgent</priority>" +
                "<group>g1</group><from name=\"Ann Lee\" post_nominal=\"MD\">100</from><to name=\"Bob\">200</to>" +
                "<unknown><x/></unknown></call-log>")) as CallLogPacket
        assertEquals(CallLogTag("c1", CallLogTag.CallType.DECLINED, CallLogTag.Priority.URGENT, "100", "200",
            "Ann Lee", "MD", "Bob", null, "g1"), packet.tag)
    }

    @Test
    fun namesWithQuotesAndAmpersandsAreWrittenBackAsReceived() {
        // The entities are decoded on reading. toXML must escape them again, or the second parse
        // would not return the same names.
        val packet = CallLogParser().parseExtension(parserAt(
            "<call-log xmlns=\"syvario:call:log\" id=\"c4\"><type>completed</type>" +
                "<from name=\"Ann &quot;Annie&quot; Lee\" post_nominal=\"MD\">100</from><to name=\"R&amp;D &lt;Lab&gt;\">200</to></call-log>")) as CallLogPacket
        val again = CallLogParser().parseExtension(parserAt(packet.toXML())) as CallLogPacket
        assertEquals("Ann \"Annie\" Lee", again.tag.fromName)
        assertEquals("R&D <Lab>", again.tag.toName)
    }

    @Test
    fun aNumberWithoutANameIsReadBackWithoutOne() {
        // Only the far side has a name. After the round trip the absent names and post nominals
        // come back null.
        val packet = CallLogPacket(CallLogTag("c5", CallLogTag.CallType.FAILED, from = "100", to = "200", toName = "Bob"))
        val again = CallLogParser().parseExtension(parserAt(packet.toXML())) as CallLogPacket
        assertNull(again.tag.fromName)
        assertNull(again.tag.toPostNominal)
        assertEquals("Bob", again.tag.toName)
    }

    @Test
    fun unknownTypeAndPriorityAreTolerated() {
        // An unknown type maps to UNKNOWN, while an unknown priority maps to null.
        val packet = CallLogParser().parseExtension(parserAt(
            "<call-log xmlns=\"syvario:call:log\" id=\"c2\"><type>odd</type><priority>whenever</priority></call-log>")) as CallLogPacket
        assertEquals(CallLogTag.CallType.UNKNOWN, packet.tag.type)
        assertNull(packet.tag.priority)
    }

    @Test
    fun noIdOrOtherElementGivesNothing() {
        // A call-log without an id gives null, and so does another element name in the same
        // namespace even with an id.
        assertNull(CallLogParser().parseExtension(parserAt("<call-log xmlns=\"syvario:call:log\"><type>failed</type></call-log>")))
        assertNull(CallLogParser().parseExtension(parserAt("<call xmlns=\"syvario:call:log\" id=\"c3\"/>")))
    }
}
