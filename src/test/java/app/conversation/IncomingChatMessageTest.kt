/*
 * Stores a ONE_ON_ONE conversation, builds a Smack chat message in code, and passes it straight to
 * the session graph's message listener, bypassing any connection. The test then reads the result
 * back from the database. The SignedInApp rule opens the database before each test and closes it
 * afterwards.
 */
package app.conversation

import app.alerts.Conversation
import app.alerts.Message2
import app.connection.SignedInApp
import com.j256.ormlite.dao.Dao
import org.jivesoftware.smack.packet.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * A chat message from a colleague, handed to the session graph's message listener, is stored in their conversation; a
 * new one in a conversation that has expired makes it active again.
 */
@RunWith(RobolectricTestRunner::class)
class IncomingChatMessageTest {
    /**
     * The rule also closes any screens the test opened.
     */
    @get:Rule
    val session = SignedInApp()

    @Test
    fun anIncomingChatMessageIsStoredInItsConversation() {
        // The user's own jid is stored so that the message's `to` address counts as hers.
        session.app.settingsStoreProvider.get().putSetting("myJid", "me@example.org")
        // The conversation is keyed by Ann's bare jid, the id the stored message is later expected
        // to point at.
        session.helper.create(Conversation("ann@example.org", "Ann Lee", Conversation.ConversationType.ONE_ON_ONE))
        val id = UUID.randomUUID()
        val message = Message("me@example.org/phone", Message.Type.chat).apply {
            from = "ann@example.org/desk"
            body = "See you at noon"
            // The packet ID is a UUID string, so it can be compared to the stored message's uuid.
            packetID = id.toString()
        }

        // connect() builds the session graph over a connection that never reaches a server and
        // marks it ACTIVE; the listener then processes the packet on this thread.
        session.connect().messagePacketListenerProvider.get().processPacket(message)

        // single() fails unless exactly one message was stored.
        val stored = session.helper.getDao<Dao<Message2, Int>, Message2>(Message2::class.java).queryForAll().single()
        assertEquals("See you at noon", stored.body)
        assertEquals(Message2.MessageType.INCOMING, stored.messageType)
        // The sender's `/desk` resource is dropped, so the message joins the bare-jid
        // conversation.
        assertEquals("ann@example.org", stored.conversation.idAsString)
        assertEquals(id, stored.uuid)
    }

    @Test
    fun aNewMessageInAnExpiredConversationMakesItActiveAgain() {
        session.app.settingsStoreProvider.get().putSetting("myJid", "me@example.org")
        // The conversation starts out expired, and the test checks that an incoming message
        // reactivates it.
        session.helper.create(Conversation("ann@example.org", "Ann Lee", Conversation.ConversationType.ONE_ON_ONE).apply { isExpired = true })
        val message = Message("me@example.org/phone", Message.Type.chat).apply {
            from = "ann@example.org/desk"
            body = "Are you still on the ward?"
            packetID = UUID.randomUUID().toString()
        }

        session.connect().messagePacketListenerProvider.get().processPacket(message)

        // Reloading by the bare jid reads the flag as the listener saved it.
        val conversation = session.helper.getDao<Dao<Conversation, String>, Conversation>(Conversation::class.java).queryForId("ann@example.org")
        assertFalse(conversation.isExpired)
    }
}
