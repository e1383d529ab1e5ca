/*
 * Checks the media IQs in both directions. Requests built in code are turned into XML and matched
 * piece by piece, and XML fed through a pull parser is turned back into objects. All tests share
 * one fixed UUID, which appears in the uuid and message elements and as the name parameter of the
 * out-of-band URL. The XML is passed as assertTrue's message, so a failing check prints it.
 */
package app.media.iq

import android.util.Xml
import app.connection.parserAt
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.util.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.StringReader
import java.util.UUID

/** The media service IQs (extension:iq:media) and out-of-band links that photos travel by. */
@RunWith(RobolectricTestRunner::class)
class MediaIqTest {
    private val id = UUID.fromString("0f8fad5b-d9cb-469f-a165-70867728950e")

    @Test
    fun uploadRequestCarriesTransportUuidAndDetails() {
        // The first argument comes back as creator-jid and the second as the IQ's recipient. An
        // upload goes out as a SET.
        val iq = MediaIq("ann@example", "media.example",
            MediaIq.MediaRef("m1", "image/jpeg"), MediaIq.MediaRef("t1", "image/png"), id)
        assertEquals(IQ.Type.SET, iq.type)
        assertEquals("media.example", iq.to)
        val xml = iq.childElementXML
        assertTrue(xml, xml.startsWith("<media xmlns=\"extension:iq:media\" action=\"upload\">"))
        assertTrue(xml, xml.contains("<transport method=\"http://jabber.org/protocol/ibb\" media-sid=\"m1\" thumbnail-sid=\"t1\"/>"))
        assertTrue(xml, xml.contains("<uuid>$id</uuid><mime>image/jpeg</mime><thumbnail-mime>image/png</thumbnail-mime>"))
        assertTrue(xml, xml.contains("<creator-jid>ann@example</creator-jid>"))
        assertTrue(xml, xml.contains("<message>$id</message>"))
    }

    @Test
    fun downloadRequestNamesOnlyTheAskedSid() {
        val xml = MediaIq("media.example", "t9", id, MediaInfo.Action.DOWNLOAD_THUMBNAIL).childElementXML
        assertTrue(xml, xml.contains("action=\"download_thumbnail\""))
        assertTrue(xml, xml.contains("thumbnail-sid=\"t9\""))
        // A thumbnail download names only the thumbnail's sid, so neither the media sid nor any
        // mime element may appear.
        assertTrue(xml, !xml.contains("media-sid") && !xml.contains("<mime>"))
    }

    @Test
    fun parserReadsTheMediaDetailsAndSkipsUnknownElements() {
        // The expected date is parsed with Smack's XEP-0082 helper from the same text the XML
        // carries, so both sides compare as the same Date.
        val created = StringUtils.parseXEP0082Date("2024-03-01T10:15:30.000Z")
        val parser = parserAt("<media xmlns=\"extension:iq:media\"><uuid>$id</uuid>" +
            "<mime>image/jpeg</mime><size>12</size><creator-jid>bob@example</creator-jid>" +
            "<created-at>2024-03-01T10:15:30.000Z</created-at></media>")
        val info = (MediaParser().parseIQ(parser) as MediaIq).info
        assertEquals(id, info.uuid)
        assertEquals("image/jpeg", info.mime)
        assertEquals("bob@example", info.creatorJid)
        assertEquals(created, info.createdAt)
        // patientJid stays null when its element is absent from the input.
        assertNull(info.patientJid)
    }

    @Test
    fun outOfBandLinkCarriesTheFileIdBothWays() {
        val built = OutOfBandExtension("sam@example", "image/png", id)
        assertEquals("xmpp:sam@example?recvfile;mime-type=image/png;name=$id", built.url)
        assertEquals(id, built.fileId)
        assertEquals("<x xmlns=\"jabber:x:oob\"><url>${built.url}</url></x>", built.toXML())

        val parser = Xml.newPullParser()
        parser.setInput(StringReader("<x xmlns=\"jabber:x:oob\"><desc>photo</desc><url>${built.url}</url></x>"))
        // Moves the parser from the document start onto the x element, which is where
        // parseExtension begins; the desc element before url has to be passed over.
        parser.next()
        val parsed = app.media.parser.OobParser().parseExtension(parser) as OutOfBandExtension
        assertEquals(built.url, parsed.url)
        assertEquals(id, parsed.fileId)
    }
}
