package app.chat.context.query

import org.jivesoftware.smack.packet.IQ
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The archive query a joined one-on-one chat sends: a set IQ asking the archive for one contact's messages. */
class MamQueryTest {

    @Test
    fun asksTheArchiveForTheContactsMessages() {
        val query = MamQuery("bob@example.com")
        assertEquals(IQ.Type.SET, query.type)
        assertEquals("<query xmlns=\"urn:xmpp:mam:tmp\"><with>bob@example.com</with></query>", query.childElementXML)
        assertTrue(query.toXML().contains("type=\"set\""))
    }
}
