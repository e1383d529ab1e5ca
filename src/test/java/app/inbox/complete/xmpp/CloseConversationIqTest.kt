package app.inbox.complete.xmpp

import app.di.repository.CompleteSetting
import org.junit.Assert.assertEquals
import org.junit.Test

/** Completing a conversation from the inbox sends this close request. */
class CloseConversationIqTest {

    @Test
    fun namesTheConversationToClose() {
        assertEquals(
            "<close xmlns=\"syvario:iq:close-conversation:1.0\" jid=\"room&amp;1@conference.example\"></close>",
            CloseConversationIq(CompleteSetting("room&1@conference.example")).childElementXML
        )
    }
}
