package app.bookmarks

import android.util.Xml
import app.connection.SignedInSession
import org.jivesoftware.smack.util.PacketParserUtils
import org.jivesoftware.smackx.pubsub.PubSubElementType
import org.jivesoftware.smackx.pubsub.packet.PubSub
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser
import pubsub.retract.RetractElement
import java.io.StringReader

/** A bookmark retract that the server pushes is read into the element that the bookmark service removes by. */
@RunWith(RobolectricTestRunner::class)
class BookmarkRetractTest {

    @Test
    fun aPushedRetractCarriesItsItemsId() {
        val connection = SignedInSession.start().connection()
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
        parser.setInput(StringReader("<iq type='set' id='r1' from='example.org'><pubsub xmlns='http://jabber.org/protocol/pubsub'>" +
                "<retract node='storage:bookmarks'><item id='room@chat.example.org'/></retract></pubsub></iq>"))
        parser.next()

        val pubSub = PacketParserUtils.parseIQ(parser, connection) as PubSub
        val retract = pubSub.getExtension(PubSubElementType.RETRACT.elementName, PubSubElementType.RETRACT.namespace.xmlns)

        assertEquals("room@chat.example.org", (retract as RetractElement).itemId)
    }
}
