/*
 * Builds members queries with the group and patient factories over an unconnected XMPPConnection
 * and compares their address, packet ID and child XML. create sets the recipient from the
 * connection's service name, while createRequest returns the IQ without one.
 */
package app.roster.query

import app.roster.query.factory.GroupMembersQueryFactory
import app.roster.query.factory.PatientMembersQueryFactory
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.XMPPConnection
import org.junit.Assert.assertEquals
import org.junit.Test

/** Member queries: addressed to the domain's extension service, type and term in the payload. */
class MembersQueryTest {

    // host, port and service name given, so no DNS look-up happens
    private val connection = XMPPConnection(ConnectionConfiguration("localhost", 5222, "example.org"))

    @Test
    fun createAddressesTheQueryToTheExtensionService() {
        val query = GroupMembersQueryFactory(connection).create("q1", "ward")
        // The service name example.org, prefixed with "extension.", gives the recipient.
        assertEquals("extension.example.org", query.to)
        assertEquals("q1", query.packetID)
        assertEquals(
            "<query xmlns=\"extension:iq:members\"><members type=\"group\" term=\"ward\" /></query>",
            query.childElementXML
        )
    }

    @Test
    fun createRequestAloneLeavesTheQueryUnaddressed() {
        assertEquals(null, GroupMembersQueryFactory(connection).createRequest("q2", "x").to)
    }

    @Test
    fun termIsEscapedAndTypeLowercased() {
        val query = PatientMembersQueryFactory(connection).create("q3", "a&b\"c")
        // The & and the double quote in the term become &amp; and &quot;, and the patient type is
        // written in lower case.
        assertEquals(
            "<query xmlns=\"extension:iq:members\"><members type=\"patient\" term=\"a&amp;b&quot;c\" /></query>",
            query.childElementXML
        )
    }
}
