/*
 * Parses link-muc-patient query replies from a parser placed at the query. It checks which item
 * wins when there are several and what a missing item or attribute gives.
 */
package app.conversation.update

import app.connection.parserAt
import app.patient.link.iq.LinkMucPatientResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reply to linking a group conversation to a patient. */
@RunWith(RobolectricTestRunner::class)
class PatientLinkIqParserTest {

    private fun parse(xml: String): LinkMucPatientResponse {
        val parser = parserAt(xml)
        return PatientLinkIqParser().parseIQ(parser) as LinkMucPatientResponse
    }

    @Test
    fun lastItemWinsAndItsChildrenAreSkipped() {
        // Two items appear: the first sets room1, and the second overwrites it with room2. The
        // other element and the note child are skipped without ending the parse early.
        val response = parse(
            "<query xmlns='extension:iq:link-muc-patient'>" +
                "<item jid='p1@patients' conversation='room1@conf'/>" +
                "<other><deep/></other>" +
                "<item jid='p2@patients' conversation='room2@conf'><note>x</note></item>" +
                "</query>")
        assertEquals("p2@patients", response.jid)
        assertEquals("room2@conf", response.conversationJid)
    }

    @Test
    fun missingItemOrAttributesGiveEmptyStrings() {
        // A query with no item still yields a response, with both fields as empty strings.
        val empty = parse("<query xmlns='extension:iq:link-muc-patient'/>")
        assertEquals("", empty.jid)
        assertEquals("", empty.conversationJid)
        // Only the missing attribute falls back to an empty string; the jid that is present is
        // kept.
        val noConversation = parse("<query xmlns='extension:iq:link-muc-patient'><item jid='p@patients'/></query>")
        assertEquals("p@patients", noConversation.jid)
        assertEquals("", noConversation.conversationJid)
    }
}
