package app.search.v2.factory

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Conversation
import app.chat.info.InboxItemViewModel
import app.connection.FakeServer
import app.connection.SignedInApp
import app.connection.SignedInSession
import app.connection.waitFor
import app.connection.parserAt
import app.conversation.ConversationMessageHandler
import app.conversation.search.SearchResponseParser
import app.inbox.search.InboxSearchFragment
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.inbox.overview.ui.ArchiveOverviewActivity
import com.syvario.uc.inbox.search.ui.InboxSearchActivity
import com.syvario.uc.service.XMPPService
import com.syvario.uc.ui.chat.ChatActivity
import org.jivesoftware.smack.PacketCollector
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smackx.packet.MUCUser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The archive screen shows the server's conversation categories with their counts; a tapped category is searched, and
 * an archived group chat tapped among its results opens read-only, and its Rejoin item joins the room again: the role
 * that the room gives her is stored and the chat can be written in.
 */
@RunWith(RobolectricTestRunner::class)
class ArchiveOverviewScreenTest {
    @get:Rule
    val session = SignedInApp()

    private val deliver = PacketCollector::class.java.getDeclaredMethod("processPacket", Packet::class.java).apply { isAccessible = true }

    @Test
    fun theArchiveListsTheCategoriesAndOpensTheTappedOne() {
        // The server's conversation search answers the overview with one recent category, and the category with an
        // archived group chat.
        val server = object : FakeServer({ packet ->
            if (!packet.toXML().contains("syvario:iq:conv-search:1.0")) null
            else SearchResponseParser().parseIQ(parserAt("<query xmlns=\"syvario:iq:conv-search:1.0\" page=\"1\">" +
                    (if (packet.toXML().contains("type=\"overview\"")) "<recent threshold-hours=\"12\"><cat val=\"unacc-unread\" count=\"3\"/></recent>"
                    else "<item status=\"archive\" type=\"group\" jid=\"lab@chat.example.com\" name=\"Lab results\" stamp=\"2026-12-14T10:00:00.000Z\">" +
                            "<message from=\"lab@chat.example.com/bob\"><body>Potassium is back</body></message></item>") + "</query>")).apply {
                packetID = packet.packetID
                type = IQ.Type.RESULT
            }
        }) {
            // A room lets the user in: her presence to it comes back, as a participant's.
            val joins = CopyOnWriteArrayList<Presence>()
            override fun sendPacket(packet: Packet) {
                if (packet !is Presence || packet.type != Presence.Type.available) return
                joins.add(packet)
                val echo = Presence(Presence.Type.available).apply { from = packet.to; addExtension(MUCUser().apply { item = MUCUser.Item("member", "participant") }) }
                packetCollectors.forEach { deliver.invoke(it, echo) }
            }
        }
        // The messaging service the screens send through (made before the sign-in, as the app starts it).
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        SignedInSession.signIn()
        val graph = session.connect(server)
        session.app.compositeHandlerProvider.get().addHandlers(ConversationMessageHandler(server, graph.conversationServiceProvider.get()))
        session.app.xmppServiceConnectionProvider.get().onServiceConnected(ComponentName(CoreApplication.instance, XMPPService::class.java), service.onBind(Intent()))
        val activity = session.open(ArchiveOverviewActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.archive_overview_recycler_view)
        waitFor("the category rows") { (list.adapter?.itemCount ?: 0) >= 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<View>(R.id.archive_overview_item) != null }
        assertEquals("3", row.findViewById<TextView>(R.id.archive_overview_count).text.toString())
        row.findViewById<View>(R.id.archive_overview_item).performClick()

        assertEquals(1, server.requests.count { it.toXML().contains("<query xmlns=\"syvario:iq:conv-search:1.0\" type=\"overview\"/>") })
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(InboxSearchActivity::class.java.name, search.component!!.className)

        // The category's archived group chat, tapped, is joined to be read (as a spy) and its chat opens.
        val results = session.open(InboxSearchActivity::class.java, search).setup().get()
        val fragment = results.supportFragmentManager.findFragmentByTag("InboxSearchFragment") as InboxSearchFragment
        val adapter = fragment.adapter!!
        val found = { adapter.items.indexOfFirst { it is InboxItemViewModel && it.conversationId == "lab@chat.example.com" } }
        waitFor("the group row") { found() >= 0 }
        val group = adapter.onCreateViewHolder(FrameLayout(results), adapter.getItemViewType(found()))
        adapter.onBindViewHolder(group, found())
        group.itemView.findViewById<View>(R.id.conversation_list_item).performClick()
        waitFor("the chat opens") { shadowOf(results).peekNextStartedActivity() != null }
        val started = shadowOf(results).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component!!.className)
        waitFor("the room joined") { server.joins.size == 1 }
        val role = { session.app.conversationRepositoryProvider.get().getConversation("lab@chat.example.com")!!.role }
        assertEquals(Conversation.Role.SPY, role())

        // The chat opens read-only; its Rejoin item joins the room again, and the chat, a participant's now, is writable.
        val chat = session.open(ChatActivity::class.java, started).setup().get()
        val fieldAndRejoin = { chat.findViewById<View>(R.id.message_text).isEnabled to chat.unarchiveMenuItem!!.isVisible }
        waitFor("the chat read-only") { fieldAndRejoin() == (false to true) }
        chat.onOptionsItemSelected(RoboMenuItem(R.id.unarchive_menu_item))
        waitFor("the role stored") { role() == Conversation.Role.PARTICIPANT }
        waitFor("the chat writable") { fieldAndRejoin() == (true to false) }
    }
}
