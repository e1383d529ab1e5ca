package app.inbox

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Contact
import app.chat.info.InboxItemViewModel
import app.chat.multiselect.MultiSelectCabController
import app.connection.DaggerXmppComponent
import app.connection.ReceiptServer
import app.connection.SignedInApp
import app.connection.SignedInSession
import app.connection.waitFor
import app.receipt.ChatPresenter
import app.receipt.ReceiptStage
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.service.XMPPService
import com.syvario.uc.ui.MainActivity
import com.syvario.uc.ui.view.ViewPager
import org.jivesoftware.smack.packet.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.UUID

/**
 * Multi-select in the main screen's My patients inbox (the ribbon's right tab), over messages received from the server:
 * a long press on Zora's conversation opens the selection bar, a tap adds Kwame's, and "Mark as read" queues the read
 * receipts of both conversations' unread messages with the messaging service (as the chat's read path does), so both
 * leave the "New" section and the session's receipt sender sends them to the server.
 */
@RunWith(RobolectricTestRunner::class)
class InboxMultiSelectTest {
    @get:Rule
    val session = SignedInApp()

    @Test
    fun markAsReadOnTwoSelectedConversationsTakesThemOutOfNew() {
        // The messaging service the screens bind (made before the session, as the app starts it).
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        val server = ReceiptServer()
        // A first sign-in makes its connection through the app's factory, which registers the stanza providers.
        SignedInSession.start()
        val graph = SignedInSession.start(server) as DaggerXmppComponent
        // As the login's ConnectionService.configureConnection does: one-on-one chats come through the session's chat manager.
        server.chatManager.addChatListener(graph.getCarbonListener())
        session.helper.create(Contact("ann@example.org", "Ann Lee", "Nurse"))
        // Two colleagues' messages as the server hands them on, with their delivery tags: sent, and received by the user.
        val unread = listOf("zora" to "Zora Quint", "kwame" to "Kwame Osei").map { (user, name) ->
            session.helper.create(Contact("$user@example.org", name, "Nurse"))
            UUID.randomUUID().also {
                server.receive("<message from='$user@example.org/desk' to='ann@example.org/phone' type='chat' id='$it'><body>Bed 4?</body>" +
                    "<d xmlns='urn:engage-delivery'><sen stamp='2024-01-02T10:00:00Z'/><rec by='ann@example.org' stamp='2024-01-02T10:00:01Z'/></d></message>")
            }
        }
        val receipts = session.app.readReceiptRepositoryProvider.get()
        waitFor("the user's received receipts stored") { unread.all { receipts.findReadReceipt(Contact("ann@example.org"), it, ReceiptStage.RECEIVED) != null } }
        // The session's receipt handler, which the sign-in registers on the service, and its receipt sender task.
        session.app.xmppServiceConnectionProvider.get().onServiceConnected(ComponentName(CoreApplication.instance, XMPPService::class.java), service.onBind(Intent()))
        session.app.compositeHandlerProvider.get().addHandlers(graph.getConnectionManager().settings)
        val sender = graph.connectionTaskManager().tasks.filterIsInstance<ChatPresenter>().single()
        sender.start()

        val activity = session.open(MainActivity::class.java).setup().get()
        val ribbon = activity.supportFragmentManager.findFragmentByTag("RIBBON_VIEW_FRAGMENT_TAG")!!
        val isMyPatients = { it: InboxFragment -> it.requireArguments().getParcelable<InboxFragmentArguments>("args")!!.type == InboxType.NORMAL }
        // The pager makes its pages on the screen's layout passes.
        val frames = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        val pager = ribbon.requireView().findViewById<ViewPager>(R.id.ribbon_view_pager)
        waitFor("the tabs") { frames(); pager.adapter!!.count == 3 }
        pager.currentItem = 2
        waitFor("the My patients inbox") { frames(); ribbon.childFragmentManager.fragments.filterIsInstance<InboxFragment>().any(isMyPatients) }
        val myPatients = ribbon.childFragmentManager.fragments.filterIsInstance<InboxFragment>().first(isMyPatients)
        val newTitles = { myPatients.adapter!!.items.filterIsInstance<InboxItemViewModel>().filter { it.isUnattended }.map { it.title }.sorted() }
        waitFor("both conversations under New") { newTitles() == listOf("Kwame Osei", "Zora Quint") }
        val list = myPatients.requireView().findViewById<RecyclerView>(R.id.conversation_list)
        val row = { title: String ->
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.conversation_title)?.text?.toString() == title }
        }

        row("Zora Quint").performLongClick()
        ShadowLooper.idleMainLooper()
        val bar = MultiSelectCabController.actionMode
        assertNotNull(bar)
        assertEquals(View.VISIBLE, bar!!.toolbar!!.visibility)
        waitFor("the rows in selection mode") { myPatients.adapter!!.items.filterIsInstance<InboxItemViewModel>().all { it.isMultiSelectEnabled } }
        row("Kwame Osei").performClick()
        bar.toolbar!!.menu.performIdentifierAction(R.id.multi_select_mark_as_read, 0)

        waitFor("both conversations read") { newTitles().isEmpty() }
        val displayed = { server.sent.filterIsInstance<Message>().mapNotNull { it.toXML() }.joinToString() }
        waitFor("the displayed receipts sent") { unread.all { displayed().contains("<dis id=\"$it\"") } }
        sender.stop()
    }
}
