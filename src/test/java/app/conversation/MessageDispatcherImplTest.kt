/*
 * Tests that the dispatcher routes a status message by its type. Chat messages are looked up by
 * address through a fake chat finder, and groupchat ones through a fake alert source that always
 * yields the one room. Any other type is dropped. Both fakes record each address they are asked
 * for, and the recording connection keeps every packet sent, so a test can check both which lookup
 * ran and what reached the wire.
 */
package app.conversation

import app.chat.joined.ChatFinder
import app.chat.joined.StatusMessageSender
import app.chat.muc.AlertStatusSource
import app.chat.muc.AlertSubscriber
import org.jivesoftware.smack.Chat
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smackx.muc.MultiUserChat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Status messages go out through the one-on-one chat or the room of their address. */
class MessageDispatcherImplTest {

    /** A connection that counts as open and keeps what it is asked to send. */
    private class RecordingConnection : XMPPConnection("example.com") {
        /**
         * Every packet handed to the connection lands here in order; the tests expect it to hold
         * exactly the dispatched message or nothing.
         */
        val sent = mutableListOf<Packet>()

        override fun isConnected() = true

        override fun sendPacket(packet: Packet) {
            sent += packet
        }
    }

    private val connection = RecordingConnection()
    /**
     * This is the one chat the finder knows, created on the recording connection so that sending
     * through it ends up in sent.
     */
    private val chat: Chat = connection.chatManager.createChat("bob@example.com", null)
    private val room = MultiUserChat(connection, "room@conference.example.com")
    private val chatsLookedUp = mutableListOf<String>()
    private val roomsLookedUp = mutableListOf<String>()

    private val dispatcher = MessageDispatcherImpl(
        StatusMessageSender(object : ChatFinder {
            override fun findChat(address: String): Chat? {
                chatsLookedUp += address
                // Only bob's address has a chat; any other address gives null, which the second
                // test uses to show that a chat status with no chat is not sent.
                return if (address == "bob@example.com") chat else null
            }
        }),
        AlertSubscriber(object : AlertStatusSource {
            override fun observeAlert(alertId: String): b.f.a.e<MultiUserChat> {
                roomsLookedUp += alertId
                // The same room comes back whatever id is asked for, so the groupchat test checks
                // the address that was looked up, not which room was chosen.
                return b.f.a.e.e(room)
            }
        })
    )

    @Test
    fun chatStatusGoesThroughTheChatOfItsAddress() {
        val status = Message("bob@example.com", Message.Type.chat)

        dispatcher.dispatch(status)

        assertEquals(listOf("bob@example.com"), chatsLookedUp)
        // single() fails unless exactly one packet went out, and assertSame demands the very
        // message object that was dispatched.
        assertSame(status, connection.sent.single())
    }

    @Test
    fun chatStatusWithoutAChatIsNotSent() {
        dispatcher.dispatch(Message("carol@example.com", Message.Type.chat))

        assertTrue(connection.sent.isEmpty())
    }

    @Test
    fun groupchatStatusGoesThroughTheRoom() {
        val status = Message("room@conference.example.com", Message.Type.groupchat)

        dispatcher.dispatch(status)

        assertEquals(listOf("room@conference.example.com"), roomsLookedUp)
        assertSame(status, connection.sent.single())
    }

    @Test
    fun otherMessageTypesAreDropped() {
        dispatcher.dispatch(Message("bob@example.com", Message.Type.headline))

        // A headline message must not even trigger a lookup, so all three recordings stay empty.
        assertTrue(chatsLookedUp.isEmpty() && roomsLookedUp.isEmpty() && connection.sent.isEmpty())
    }
}
