/*
 * Reads pubsub retracts pushed on the bookmarks node. The first test parses a retract IQ on a
 * signed-in connection and checks the RetractElement's item id. The second signs in over a fake
 * server that records each sent packet and answers room joins with a member presence, joins a
 * room, hands the session's getSecureStorage() a retract for it, and then waits for the leave, the
 * push's RESULT and the room's removal.
 */
package app.bookmarks

import app.connection.DaggerXmppComponent
import app.connection.PushConnection
import app.connection.SignedInSession
import app.connection.parserAt
import app.connection.waitFor
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.util.PacketParserUtils
import org.jivesoftware.smackx.pubsub.PubSubElementType
import org.jivesoftware.smackx.pubsub.packet.PubSub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pubsub.retract.RetractElement
import java.util.concurrent.CopyOnWriteArrayList

/** A bookmark retract that the server pushes is read into the element that the bookmark service removes by. */
@RunWith(RobolectricTestRunner::class)
class BookmarkRetractTest {

    @Test
    fun aPushedRetractCarriesItsItemsId() {
        val connection = SignedInSession.start().connection()
        val parser = parserAt("<iq type='set' id='r1' from='example.org'><pubsub xmlns='http://jabber.org/protocol/pubsub'>" +
                "<retract node='storage:bookmarks'><item id='room@chat.example.org'/></retract></pubsub></iq>")

        // The retract is parsed with this connection; the cast below expects the extension back as
        // a RetractElement.
        val pubSub = PacketParserUtils.parseIQ(parser, connection) as PubSub
        val retract = pubSub.getExtension(PubSubElementType.RETRACT.elementName, PubSubElementType.RETRACT.namespace.xmlns)

        assertEquals("room@chat.example.org", (retract as RetractElement).itemId)
    }

    /** The retract of a joined room's bookmark makes the bookmark service leave the room and answer the push. */
    @Test
    fun aPushedRetractOfARoomsBookmarkLeavesTheRoom() {
        // A concurrent list, since waitFor reads it while packets may still be added.
        val sent = CopyOnWriteArrayList<Packet>()
        val server = object : PushConnection() {
            override fun sendPacket(packet: Packet) {
                sent.add(packet)
                // The room answers a join with her presence in it.
                if (packet is Presence && packet.isAvailable && packet.to.contains("/")) receive("<presence from='${packet.to}'>" +
                        "<x xmlns='http://jabber.org/protocol/muc#user'><item affiliation='member' role='participant'/></x></presence>")
            }
        }
        SignedInSession.start()
        val session = SignedInSession.start(server) as DaggerXmppComponent
        val room = "ward@chat.example.org"
        val rooms = session.mucConversationManagerProvider.get()
        rooms.joinRoom(room, null, null, false, false)
        // The member presence from the fake server is what marks the room joined.
        waitFor("the room is joined") { rooms.conversations[room]?.multiUserChat?.isJoined == true }

        // The push is parsed with the fake server as connection and handed to processPacket of
        // getSecureStorage().
        session.getSecureStorage().processPacket(PacketParserUtils.parseIQ(parserAt("<iq type='set' id='r2' from='example.org'>" +
                "<pubsub xmlns='http://jabber.org/protocol/pubsub'><retract node='storage:bookmarks'><item id='$room'/></retract></pubsub></iq>"), server))
        // Leaving shows as an unavailable presence to an occupant JID of the room.
        waitFor("the room is left") { sent.any { it is Presence && it.type == Presence.Type.unavailable && it.to.startsWith("$room/") } }
        // The answer must be a RESULT reusing the push's id r2.
        waitFor("the push answered") { sent.any { it is IQ && it.packetID == "r2" && it.type == IQ.Type.RESULT } }
        // After leaving, the manager no longer lists the room.
        assertNull(rooms.conversations[room])
    }
}
