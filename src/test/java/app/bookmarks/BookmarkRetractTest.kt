package app.bookmarks

import app.connection.SignedInSession
import app.connection.parserAt
import org.jivesoftware.smack.util.PacketParserUtils
import org.jivesoftware.smackx.pubsub.PubSubElementType
import org.jivesoftware.smackx.pubsub.packet.PubSub
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pubsub.retract.RetractElement

/** A bookmark retract that the server pushes is read into the element that the bookmark service removes by. */
@RunWith(RobolectricTestRunner::class)
class BookmarkRetractTest {

    @Test
    fun aPushedRetractCarriesItsItemsId() {
        val connection = SignedInSession.start().connection()
        val parser = parserAt("<iq type='set' id='r1' from='example.org'><pubsub xmlns='http://jabber.org/protocol/pubsub'>" +
                "<retract node='storage:bookmarks'><item id='room@chat.example.org'/></retract></pubsub></iq>")

        val pubSub = PacketParserUtils.parseIQ(parser, connection) as PubSub
        val retract = pubSub.getExtension(PubSubElementType.RETRACT.elementName, PubSubElementType.RETRACT.namespace.xmlns)

        assertEquals("room@chat.example.org", (retract as RetractElement).itemId)
    }
}
