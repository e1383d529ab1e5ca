package app.inbox

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2
import app.chat.info.InboxItemViewModel
import app.chat.multiselect.MultiSelectCabController
import app.connection.ConnectionState2
import app.connection.SignedInApp
import app.connection.SignedInSession
import app.connection.waitFor
import app.receipt.ReadReceipt
import app.receipt.ReceiptStage
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.service.XMPPService
import com.syvario.uc.ui.MainActivity
import com.syvario.uc.ui.view.ViewPager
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
import xmpp.reconnect.t0
import y1.c.a.u
import java.util.Date
import java.util.UUID

/**
 * Multi-select in the main screen's My patients inbox (the ribbon's right tab): a long press on Zora's conversation
 * opens the selection bar, a tap adds Kwame's, and "Mark as read" queues the read receipts of both conversations'
 * unread messages with the messaging service (as the chat's read path does), so both leave the "New" section.
 */
@RunWith(RobolectricTestRunner::class)
class InboxMultiSelectTest {
    @get:Rule
    val session = SignedInApp()

    @Test
    fun markAsReadOnTwoSelectedConversationsTakesThemOutOfNew() {
        // The messaging service the screens bind (made before the session, as the app starts it).
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        SignedInSession.signIn()
        val graph = session.connect(t0(u("example.org")), ConnectionState2.CONNECTED)
        session.helper.create(Contact("ann@example.org", "Ann Lee", "Nurse"))
        val unread = listOf("zora" to "Zora Quint", "kwame" to "Kwame Osei").map { (user, name) ->
            val contact = Contact("$user@example.org", name, "Nurse")
            val conversation = Conversation("$user@example.org", name, Conversation.ConversationType.ONE_ON_ONE)
            session.helper.create(contact)
            session.helper.create(conversation)
            UUID.randomUUID().also {
                session.helper.create(Message2("Bed 4?", contact, Message2.MessageType.INCOMING, Date(60_000L), it, conversation))
                // The user's own "received" receipt, as the message's delivery tags record it.
                session.app.readReceiptRepositoryProvider.get().saveReadReceipt(ReadReceipt("ann@example.org", it, ReceiptStage.RECEIVED, Date(60_000L), Date(60_000L), null))
            }
        }
        // The session's receipt handler, which the sign-in registers on the service.
        session.app.xmppServiceConnectionProvider.get().onServiceConnected(ComponentName(CoreApplication.instance, XMPPService::class.java), service.onBind(Intent()))
        session.app.compositeHandlerProvider.get().addHandlers(graph.getConnectionManager().settings)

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
        val receipts = session.app.readReceiptRepositoryProvider.get()
        val me = Contact("ann@example.org")
        unread.forEach { assertNotNull(receipts.findReadReceipt(me, it, ReceiptStage.DISPLAYED)) }
    }
}
