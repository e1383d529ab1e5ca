/*
 * Drives the flow through real parts: a fake server, a connected graph from the signed-in rule,
 * and the chat info component injected into an ItemModel fragment. Rows are built for a moderator
 * who owns the room, and the one complete row is bound through the fragment's adapter and clicked.
 * The dialog is then found by its tag and confirmed, and the test checks the request the server
 * received.
 */
package alert.complete.dialog

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.alerts.Conversation
import app.chat.info.ChatInfoCompleteViewModel
import app.chat.info.FragmentModule
import app.chat.info2.ChatInfoComponentImpl
import app.chat.info2.ChatInfoFragmentArguments
import app.chat.info2.ChatInfoFragmentHolder
import app.chat.info2.ItemModel
import app.chat.info2.Request
import app.connection.ConnectionState2
import app.connection.FakeServer
import app.connection.SignedInApp
import app.connection.waitFor
import app.inbox.complete.xmpp.CloseConversationIq
import com.syvario.uc.R
import org.jivesoftware.smack.packet.IQ
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Completing an alert from the chat info screen: its sender (the room's moderator) gets the complete row, whose tap
 * opens the alert-complete dialog on the chat's activity; confirming sends the close-conversation request and closes
 * the chat.
 */
@RunWith(RobolectricTestRunner::class)
class AlertCompleteTest {
    @get:Rule
    val session = SignedInApp()

    @Test
    fun theSenderCompletesTheAlertThroughTheDialog() {
        // Only the close request gets a result reply. Every other packet maps to null.
        val server = FakeServer { packet -> if (packet is CloseConversationIq) IQ.createResultIQ(packet as IQ) else null }
        val graph = session.connect(server, ConnectionState2.CONNECTED)
        val activity = session.open(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val fragment = ItemModel()
        // The host fragment is already added to the activity and backs the module. The ItemModel
        // is the fragment that gets injected and whose adapter shows the rows.
        val info = graph.createAuthenticator(FragmentModule(host),
            ChatInfoFragmentHolder(fragment, ChatInfoFragmentArguments("alert@conference.example.org"))) as ChatInfoComponentImpl
        info.inject(fragment)

        // The flags are positional. The filter keeps only the Success emission, and blockingFirst
        // waits for it.
        val rows = info.presenterProvider.get().createRows(true, "alert@conference.example.org", false, false,
            Conversation.Role.MODERATOR, Conversation.Affiliation.OWNER, emptyList(), false, true, false, false, false, false,
            false, false, true, false).filter { it is Request.Success }.blockingFirst() as Request.Success<*>
        // single fails the test unless these arguments yield exactly one complete row.
        val complete = (rows.data as List<*>).filterIsInstance<ChatInfoCompleteViewModel>().single()
        val adapter = fragment.adapter!!
        adapter.setItems(listOf(complete))
        // The row is created and bound by hand, so the click needs no RecyclerView layout pass.
        val row = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        row.itemView.findViewById<View>(R.id.title).performClick()
        // Runs the posted work so the dialog fragment has been added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("alert_complete_dialog_tag") as AlertCompleteFragment
        dialog.requireView().findViewById<View>(R.id.alert_complete_dialog_ok).performClick()
        // The chat closes after the click returns, so the test polls for it.
        waitFor("the chat closes") { activity.isFinishing }

        // The request must carry the room's JID as its jid attribute.
        assertTrue(server.requests.filterIsInstance<CloseConversationIq>().single().toXML()
            .contains("jid=\"alert@conference.example.org\""))
    }
}
