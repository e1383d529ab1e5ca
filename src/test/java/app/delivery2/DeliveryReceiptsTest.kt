package app.delivery2

import app.message.receipt.DeliveryTagReceive
import app.message.receipt.DeliveryTagSend
import app.message.receipt.ReceiptTag
import app.message.receipt.ReceiptTagHistorySent
import app.message.receipt.ReceiptTagSent
import app.receipt.ReceiptStage
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.util.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import java.util.UUID

/** The "urn:engage-delivery" receipts: what is written for the server and how replies are matched. */
class DeliveryReceiptsTest {

    private val stamp = Date(1_700_000_000_000L)
    private val id = UUID.fromString("00000000-0000-0000-0000-00000000000a")

    @Test
    fun ackWriterWritesOneChildPerReceiptWithItsStatusName() {
        val xml = AckWriter(DeliveryTagSend(listOf(
            ReceiptTag(ReceiptStatus.RECEIVED, id, stamp),
            ReceiptTag(ReceiptStatus.DISPLAYED, id, stamp),
            ReceiptTag(ReceiptStatus.ACKNOWLEDGED, id, stamp),
            // Statuses the writer has no name for go out as "rec".
            ReceiptTag(ReceiptStatus.PLAYED, id, stamp)
        ))).toXML()
        val s = StringUtils.formatXEP0082Date(stamp)
        val child = { name: String -> "<$name id=\"$id\" stamp=\"$s\"/>" }
        assertEquals(
            "<d xmlns=\"urn:engage-delivery\">" + child("rec") + child("dis") + child("ack") + child("rec") + "</d>",
            xml
        )
    }

    @Test
    fun sentWriterWritesOnlyTheStamp() {
        val xml = SentWriter(ReceiptTagHistorySent(stamp)).toXML()
        assertEquals(
            "<d xmlns=\"urn:engage-delivery\"><sen stamp=\"" + StringUtils.formatXEP0082Date(stamp) + "\"/></d>",
            xml
        )
    }

    @Test
    fun statusFilterMatchesOnlyAReplyNamingTheSentMessage() {
        val sent = Message("room@conference.example", Message.Type.groupchat)
        sent.packetID = id.toString()
        val filter = DeliveryStatusFilter(sent)

        val reply = { sentId: UUID -> Message().apply {
            addExtension(DeliveryExtension(DeliveryTagReceive(emptyList(), emptyList(), emptyList(),
                listOf(ReceiptTagSent(sentId, stamp)))))
        } }
        assertTrue(filter.accept(reply(id)))
        assertFalse(filter.accept(reply(UUID.randomUUID())))
        // A message without the delivery extension, and a packet that is no message, never match.
        assertFalse(filter.accept(Message()))
        assertFalse(filter.accept(object : IQ() { override fun getChildElementXML() = "" }))
    }

    @Test
    fun everyReportedStatusHasTheStoredStageOfTheSameName() {
        for (status in ReceiptStatus.values()) {
            assertEquals(ReceiptStage.valueOf(status.name), status.toReceiptStage())
        }
    }
}
