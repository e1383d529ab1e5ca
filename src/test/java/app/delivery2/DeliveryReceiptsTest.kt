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
import app.connection.SignedInSession
import app.connection.waitFor
import app.conversation.ConversationMessageHandler
import app.message.receipt.DeliveryTagReceive
import app.message.receipt.DeliveryTagSend
import app.message.receipt.ReceiptTag
import app.message.receipt.ReceiptTagHistorySent
import app.message.receipt.ReceiptTagSent
import app.receipt.ChatPresenter
import app.receipt.ReceiptStage
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.service.XMPPService
import com.syvario.uc.ui.chat.ChatActivity
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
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
 * showing the receipts that come back, and a received message's OK button sending its acknowledgement and its one read
 * receipt.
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

    /** The user's chat with Bob open over [server], its messages handled by the messaging service, as the app joins them. */
    private fun openChatWithBob(server: ReceiptServer, beforeOpening: (DaggerXmppComponent) -> Unit = {}): ChatActivity {
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        // A first sign-in makes its connection through the app's factory, which registers the stanza providers; the
        // session over the server is then provisioned as the login provisions it.
        SignedInSession.start()
        val session = SignedInSession.start(server) as DaggerXmppComponent
        session.getSessionConfig().run { tokenListenerFactories.forEach { it.attach(xmppConnection) } }
        // As the login's ConnectionService.configureConnection does: one-on-one chats are opened through the session's chat manager.
        server.chatManager.addChatListener(session.getCarbonListener())
        val app = CoreApplication.instance.appComponent
        val helper = app.databaseHelperProvider.get()
        helper.create(Contact("bob@example.org", "Bob Ray", "Nurse"))
        helper.create(Conversation("bob@example.org", "Bob Ray", Conversation.ConversationType.ONE_ON_ONE))
        app.xmppServiceConnectionProvider.get().onServiceConnected(ComponentName(CoreApplication.instance, XMPPService::class.java), service.onBind(Intent()))
        app.compositeHandlerProvider.get().addHandlers(ConversationMessageHandler(server, session.conversationServiceProvider.get()))
        beforeOpening(session)

        val activity = screens.open(ChatActivity::class.java, ChatActivity.createIntent(CoreApplication.instance, "bob@example.org")).setup().get()
        waitFor("the chat tab shows") { activity.findViewById<EditText>(R.id.message_text) != null }
        return activity
    }

    /** The chat list's row showing [text], laid out as the screen lays it out. */
    private fun row(activity: ChatActivity, text: String): View? {
        val list = activity.findViewById<RecyclerView>(R.id.conversation_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.message)?.text?.toString() == text }
    }

    private fun send(activity: ChatActivity, server: ReceiptServer, text: String): String {
        activity.findViewById<EditText>(R.id.message_text).setText(text)
        activity.findViewById<View>(R.id.send_button).performClick()
        waitFor("the reply is sent") { server.sent.any { it is Message && it.body == text } }
        return server.sent.filterIsInstance<Message>().single { it.body == text }.packetID
    }

    @Test
    fun aReplysRowShowsDeliveredReadThenAcknowledgedAsTheReceiptsArrive() {
        val server = ReceiptServer()
        val activity = openChatWithBob(server)
        // The reply asks Bob to acknowledge it.
        activity.findViewById<View>(R.id.acknowledge_toggle).performClick()
        val id = send(activity, server, "Dressing changed")
        assertTrue(server.sent.filterIsInstance<Message>().single { it.packetID == id }.toXML().contains("<acknowledgeable"))

        val status = { row(activity, "Dressing changed")?.findViewById<TextView>(R.id.msg_info_string)?.text?.toString().orEmpty() }
        val receipt = { from: String, tag: String ->
            "<message from='$from' to='ann@example.org/phone'><d xmlns='urn:engage-delivery'><$tag id='$id' stamp='2024-01-02T10:01:00Z'/></d></message>"
        }
        server.receive(receipt("example.org", "sen"))
        server.receive(receipt("bob@example.org/phone", "rec"))
        waitFor("the row shows Delivered") { status().startsWith("Delivered") }
        assertEquals(View.VISIBLE, row(activity, "Dressing changed")!!.findViewById<View>(R.id.acknowledgement_button).visibility)
        server.receive(receipt("bob@example.org/phone", "dis"))
        waitFor("the row shows Read") { status().startsWith("Read") }
        server.receive(receipt("bob@example.org/phone", "ack"))
        waitFor("the row shows Acknowledged") { status().startsWith("Acknowledged") }
    }

    @Test
    fun aMessageAskingForAcknowledgementShowsOkWhichSendsIt() {
        val server = ReceiptServer()
        lateinit var sender: ChatPresenter
        lateinit var session: DaggerXmppComponent
        // The read receipts are queued with the messaging service as the chat shows messages, and the session's
        // receipt sender sends them.
        val activity = openChatWithBob(server) {
            session = it
            CoreApplication.instance.appComponent.settingsStore().putSetting("supportReadReceipts", "true")
            CoreApplication.instance.appComponent.compositeHandlerProvider.get().addHandlers(session.getConnectionManager().settings)
            sender = session.connectionTaskManager().tasks.filterIsInstance<ChatPresenter>().single()
            sender.start()
        }
        val own = send(activity, server, "Dressing changed")
        val id = UUID.randomUUID()
        server.receive("<message from='bob@example.org/phone' to='ann@example.org/phone' type='chat' id='$id'><body>Bed 4 needs you</body>" +
            "<acknowledgeable xmlns='urn:xmpp:chat-markers:0'/></message>")

        waitFor("the OK button shows") { row(activity, "Bed 4 needs you")?.findViewById<View>(R.id.acknowledgement_ok_button)?.visibility == View.VISIBLE }
        row(activity, "Bed 4 needs you")!!.findViewById<View>(R.id.acknowledgement_ok_button).performClick()
        val receipts = { server.sent.filterIsInstance<Message>().mapNotNull { it.toXML() }.joinToString() }
        waitFor("the acknowledgement is sent") { receipts().contains("<ack id=\"$id\"") }
        waitFor("Bob's message is read") { receipts().contains("<dis id=\"$id\"") }
        // The user's own message gets no read receipt from the user.
        assertFalse(receipts().contains("<dis id=\"$own\""))

        // Nor does the row of Bob joining a group, which the app writes itself; and opening Bob's chat again sends no
        // second receipt for his message, only one for his next (sent after any for the rows shown before it).
        val room = "ward@conference.example.org"
        session.mucConversationManagerProvider.get().joinRoom(room, null, null, false, false)
        waitFor("the room is joined") { server.sent.any { it is Presence && it.to.startsWith("$room/") } }
        server.receive("<presence from='$room/Bob Ray' to='ann@example.org/phone'><x xmlns='http://jabber.org/protocol/muc#user'>" +
            "<item jid='bob@example.org/phone' affiliation='member' role='participant'/></x></presence>")
        val group = screens.open(ChatActivity::class.java, ChatActivity.createIntent(CoreApplication.instance, room)).setup().get()
        waitFor("Bob's joining shows") { row(group, ""); group.findViewById<TextView>(R.id.chat_row_body)?.text?.toString() == "Bob Ray joined" }
        val again = screens.open(ChatActivity::class.java, ChatActivity.createIntent(CoreApplication.instance, "bob@example.org")).setup().get()
        val next = UUID.randomUUID()
        server.receive("<message from='bob@example.org/phone' to='ann@example.org/phone' type='chat' id='$next'><body>Bed 5 too</body></message>")
        waitFor("Bob's next message is read") { row(again, "Bed 5 too"); receipts().contains("<dis id=\"$next\"") }
        assertEquals(1, receipts().split("<dis id=\"$id\"").size - 1)
        assertFalse(server.sent.any { it is Message && it.to == room })
        sender.stop()
    }
}
