package com.syvario.uc.ui.chat.details

import android.content.ComponentName
import android.content.Intent
import app.alerts.Contact
import app.alerts.Conversation
import app.connection.ConnectionState2
import app.connection.FakeServer
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.parserAt
import app.connection.waitFor
import app.delivery.query.DeliveryQuery
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Message2
import com.syvario.uc.R
import org.robolectric.shadows.ShadowDialog
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.service.XMPPService
import com.syvario.uc.ui.chat.ChatActivity
import org.jivesoftware.smack.util.PacketParserUtils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * A sent text message's details (its row's long-press menu's "Details" in the chat): the messaging service asks the
 * server's delivery service who got and who read the message, and the details screen lists them by status under the
 * sender.
 */
@RunWith(RobolectricTestRunner::class)
class MessageDetailsTest {
    @get:Rule
    val screens = Screens()

    private val item = { user: String, jid: String, status: String, stamp: String ->
        "<item><user>$user</user><jid>$jid</jid><status>$status</status><stamp>$stamp</stamp></item>"
    }

    private fun time(stamp: String) =
        CoreApplication.instance.appComponent.messageTimeFormatterProvider.get().formatMessageTimestamp(java.util.Date.from(java.time.Instant.parse(stamp)))

    @Test
    fun detailsShowWhoGotAndWhoReadTheMessage() {
        val text = details(
            item("ann", "ann@example.org", "Sent", "2024-01-02T10:00:00Z") +
            item("cy", "cy@example.org", "Received", "2024-01-02T10:01:00Z") +
            item("bob", "bob@example.org", "Read", "2024-01-02T10:02:00Z"))
        assertEquals("Sent by Ann\n${time("2024-01-02T10:00:00Z")}\n" +
            "\nRead:\n \u2022 Bob Ray, ${time("2024-01-02T10:02:00Z")}" +
            "\nDelivered:\n \u2022 cy, ${time("2024-01-02T10:01:00Z")}", text)
    }

    @Test
    fun receiptsWithoutASentItemStillListWhoGotTheMessage() {
        // The delivery service names no sender: the details list the receivers alone.
        val text = details(item("cy", "cy@example.org", "Received", "2024-01-02T10:01:00Z"))
        assertEquals("Delivered:\n \u2022 cy, ${time("2024-01-02T10:01:00Z")}", text.trimStart())
    }

    /** The details screen's text for the sent message, the server's delivery service answering with [items]. */
    private fun details(items: String): String {
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        val uuid = UUID.fromString("00000000-0000-0000-0000-0000000000d1")
        // The delivery service's answer (XEP-0082 stamps without milliseconds), read by the providers the sign-in registers.
        lateinit var server: FakeServer
        server = FakeServer { request ->
            (request as? DeliveryQuery)?.takeIf { it.uuid == uuid && it.to == "delivery.example.com" }?.let {
                PacketParserUtils.parseIQ(parserAt("<iq type='result' id='${it.packetID}'><query xmlns='urn:engage-delivery'>" +
                    items + "</query></iq>"), server)
            }
        }
        SignedInSession.start()
        val session = SignedInSession.connect(server, ConnectionState2.CONNECTED)
        val app = CoreApplication.instance.appComponent
        val helper = app.databaseHelperProvider.get()
        helper.create(Contact("bob@example.org", "Bob Ray", "Nurse"))
        val conversation = Conversation("bob@example.org", "Bob Ray", Conversation.ConversationType.ONE_ON_ONE)
        helper.create(conversation)
        // The sent text, on a server that keeps delivery receipts.
        val me = Contact("ann@example.org", "Ann", "Nurse").also { helper.create(it) }
        helper.create(Message2("Dressing changed", me, Message2.MessageType.OUTGOING, java.util.Date(), uuid, conversation)
            .apply { sendingState = Message2.SendingState.SENT })
        app.settingsStore().putBoolean("supportReadReceipts", true)
        // The messaging service the screens bind, with the session's handlers that the sign-in registers on it.
        app.xmppServiceConnectionProvider.get().onServiceConnected(ComponentName(CoreApplication.instance, XMPPService::class.java), service.onBind(Intent()))
        app.compositeHandlerProvider.get().addHandlers(*session.getConnectionManager().providers.toTypedArray())

        val activity = screens.open(ChatActivity::class.java, ChatActivity.createIntent(CoreApplication.instance, "bob@example.org")).setup().get()
        lateinit var list: RecyclerView
        waitFor("the sent message's row") {
            list = activity.findViewById(R.id.conversation_list) ?: return@waitFor false
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.childCount > 0
        }
        list.getChildAt(0).performLongClick()
        val menu = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val items = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        menu.listView.performItemClick(null, items.indexOf("Details"), 0)
        activity.supportFragmentManager.executePendingTransactions()
        val details = activity.supportFragmentManager.findFragmentByTag("MESSAGE_DETAILS_FRAGMENT_TAG") as MessageDetailsFragment
        waitFor("the details are shown") { details.content.text.isNotEmpty() }
        return details.content.text.toString()
    }
}
