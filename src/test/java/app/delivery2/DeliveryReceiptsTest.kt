package app.delivery2

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Contact
import app.alerts.Conversation
import app.connection.DaggerXmppComponent
import app.connection.ReceiptServer
import app.connection.Screens
import app.connection.waitFor
import app.conversation.ConversationMessageHandler
import app.message.receipt.DeliveryTagReceive
import app.message.receipt.DeliveryTagSend
import app.message.receipt.ReceiptTag
import app.message.receipt.ReceiptTagHistorySent
import app.message.receipt.ReceiptTagSent
import app.receipt.ReceiptStage
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.service.XMPPService
import com.syvario.uc.ui.chat.ChatActivity
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.util.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.UUID

/**
 * The "urn:engage-delivery" receipts: what is written for the server, how replies are matched, and a sent reply's row
 * showing the receipts that come back.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryReceiptsTest {
    @get:Rule
    val screens = Screens()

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

    @Test
    fun aReplysRowShowsDeliveredThenReadAsTheReceiptsArrive() {
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        val server = ReceiptServer()
        val session = server.startSession() as DaggerXmppComponent
        // As the login's ConnectionService.configureConnection does: one-on-one chats are opened through the session's chat manager.
        server.chatManager.addChatListener(session.getCarbonListener())
        val app = CoreApplication.instance.appComponent
        val helper = app.databaseHelperProvider.get()
        helper.create(Contact("bob@example.org", "Bob Ray", "Nurse"))
        helper.create(Conversation("bob@example.org", "Bob Ray", Conversation.ConversationType.ONE_ON_ONE))
        app.xmppServiceConnectionProvider.get().onServiceConnected(ComponentName(CoreApplication.instance, XMPPService::class.java), service.onBind(Intent()))
        app.compositeHandlerProvider.get().addHandlers(ConversationMessageHandler(server, session.conversationServiceProvider.get()))

        val activity = screens.open(ChatActivity::class.java, ChatActivity.createIntent(CoreApplication.instance, "bob@example.org")).setup().get()
        waitFor("the chat tab shows") { activity.findViewById<EditText>(R.id.message_text) != null }
        activity.findViewById<EditText>(R.id.message_text).setText("Dressing changed")
        activity.findViewById<View>(R.id.send_button).performClick()
        waitFor("the reply is sent") { server.sent.any { it is Message && it.body == "Dressing changed" } }
        val id = server.sent.filterIsInstance<Message>().single { it.body == "Dressing changed" }.packetID

        val list = activity.findViewById<RecyclerView>(R.id.conversation_list)
        val status = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.message)?.text?.toString() == "Dressing changed" }
                ?.findViewById<TextView>(R.id.msg_info_string)?.text?.toString().orEmpty()
        }
        val receipt = { from: String, tag: String ->
            "<message from='$from' to='ann@example.org/phone'><d xmlns='urn:engage-delivery'><$tag id='$id' stamp='2024-01-02T10:01:00Z'/></d></message>"
        }
        server.receive(receipt("example.org", "sen"))
        server.receive(receipt("bob@example.org/phone", "rec"))
        waitFor("the row shows Delivered") { status().startsWith("Delivered") }
        server.receive(receipt("bob@example.org/phone", "dis"))
        waitFor("the row shows Read") { status().startsWith("Read") }
    }
}
