/*
 * Checks that text typed into the conversation screen and sent with its send button reaches the
 * connection as exactly one chat message to the other participant, and is stored as exactly one
 * conversation row with the same id. The test builds the service with Robolectric, registers a
 * conversation message handler on the session's composite handler, and hands the service's binder
 * to the fragment's own service connection. It then polls the main looper until both the recorded
 * packet and the stored row appear, and checks the input field was emptied.
 */
package app.chat.ui

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.alerts.Message2
import app.connection.DaggerXmppComponent
import app.conversation.ConversationMessageHandler
import app.conversation.SendChatMessage
import com.j256.ormlite.dao.Dao
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.service.XMPPService
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Packet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import xmpp.reconnect.t0
import y1.c.a.u
import java.util.Date

/**
 * Sending in a one-on-one chat: the chat screen hands the typed text to the messaging service,
 * whose conversation handler sends it to the other participant and stores it in the conversation.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSendTest {

    /** Stands for the server: keeps what is sent. */
    private class RecordingConnection : t0(u("example.org")) {
        /**
         * A copy-on-write list lets the polling loop below read it while packets are added from
         * whichever thread sends them.
         */
        val sent = java.util.concurrent.CopyOnWriteArrayList<Packet>()

        /**
         * Keeps each packet as given instead of writing it anywhere, so the assertions can read
         * its recipient, body and id.
         */
        override fun sendPacket(packet: Packet) {
            sent.add(packet)
        }
    }

    @Test
    fun typedTextIsSentToAnnAndStored() {
        // The service the screen binds; then the session, with the conversation handler that the
        // sign-in registers on the service.
        val application = CoreApplication.instance
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        val connection = RecordingConnection()
        val chat = AnnChat(connection)
        // The cast is needed to reach conversationServiceProvider, and it throws if the component
        // is some other implementation.
        val session = chat.graph.xmppConnectionComponentServiceProvider.get().connectionComponent as DaggerXmppComponent
        // The handler is given the recording connection, so what it sends ends up in
        // connection.sent.
        chat.graph.compositeHandlerProvider.get().addHandlers(ConversationMessageHandler(connection, session.conversationServiceProvider.get()))

        val fragment = ConversationFragment()
        // The fragment reads its arguments under the key "args"; the null second value means there
        // is no message to scroll to.
        fragment.arguments = Bundle().apply { putParcelable("args", ChatFragmentArguments("ann@example.org", null, false, Date(0))) }
        val scenario = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        scenario.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Calling the fragment's own connection with the binder from onBind gives the screen the
        // service as a bind would; the !! throws if the fragment has no connection after
        // commitNow.
        fragment.xmppServiceConnection!!.onServiceConnected(ComponentName(application, XMPPService::class.java), service.onBind(Intent()))

        fragment.requireView().findViewById<EditText>(R.id.message_text).setText("Hello Ann")
        fragment.requireView().findViewById<android.view.View>(R.id.send_button).performClick()
        val messages = chat.helper.getDao<Dao<Message2, Int>, Message2>(Message2::class.java)
        // Ten-second deadline: the loop ends only once a Message was recorded and the table holds
        // a row; each pass fails past the deadline, runs pending main-thread work and sleeps 20
        // ms.
        val end = System.currentTimeMillis() + 10_000
        while (connection.sent.none { it is Message } || messages.countOf() == 0L) {
            assertTrue("the message is sent and stored", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        // single() fails on zero or on several Message packets, so a duplicate send is caught;
        // packets of other types are skipped.
        val sent = connection.sent.filterIsInstance<Message>().single()
        assertEquals("ann@example.org", sent.to)
        assertEquals("Hello Ann", sent.body)
        val stored = messages.queryForAll().single()
        assertEquals("Hello Ann", stored.body)
        // The stored row's uuid must match the sent packet's id, tying the stored copy to the sent
        // one.
        assertEquals(sent.packetID, stored.uuid.toString())
        assertEquals("", fragment.requireView().findViewById<EditText>(R.id.message_text).text.toString())
        scenario.destroy()
    }
}
