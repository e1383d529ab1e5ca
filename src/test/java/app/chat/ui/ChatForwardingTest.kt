package app.chat.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.UserHandle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.alerts.Contact
import app.alerts.Conversation
import app.chat.info.FragmentModule
import app.connection.Screens
import app.connection.SignedInSession
import app.coverage3.CoverageForwardingRequestIQ
import app.coverage3.CoverageForwardingResponseIQ
import com.j256.ormlite.dao.Dao
import com.squareup.picasso.Picasso
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.chat.ChatActivity
import org.jivesoftware.smack.PacketListener
import org.jivesoftware.smack.filter.PacketFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xmpp.reconnect.t0
import xmpp.reconnect.x
import y1.c.a.u

/**
 * A one-on-one chat with a covered colleague is forwarded, when the service forwards one-on-ones:
 * the chat graph's handler asks the server for the coverage conversation and opens it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatForwardingTest {
    @get:Rule
    val screens = Screens()

    /** Stands for the server: answers each request with the coverage conversation's JID. */
    private class CoverageServer : t0(u("example.org")) {
        // Every packet passed to p, in order; the test expects exactly one.
        val requests = mutableListOf<Packet>()

        override fun p(packet: Packet, replyFilter: PacketFilter, replyListener: PacketListener, exceptionCallback: x?, timeoutMillis: Long) {
            requests.add(packet)
            // The reply naming the coverage room is delivered synchronously on the caller's
            // thread, before p returns.
            replyListener.processPacket(CoverageForwardingResponseIQ(IQ.Type.RESULT, "coverage-1@conference.example.org"))
        }
    }

    /** Keeps the activities that the chat starts (as a task stack, which Robolectric does not record). */
    class HostActivity : AppCompatActivity() {
        /**
         * Intents in the order they were started; the chat screen is picked from them by class
         * name.
         */
        val started = mutableListOf<Intent>()

        override fun startActivitiesAsUser(intents: Array<Intent>, options: Bundle?, userHandle: UserHandle): Int {
            started.addAll(intents)
            // Returns 0 without calling super, so no real activity is launched.
            return 0
        }
    }

    @Test
    fun forwardedChatOpensTheCoverageConversation() {
        val activity = screens.open(HostActivity::class.java).setup().get()
        // Picasso allows only one singleton, so runCatching ignores the failure when one is
        // already set.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(activity).build()) }
        val host = Fragment()
        // A fragment with no view, added so that FragmentModule gets an attached fragment.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val app = CoreApplication.instance.appComponent
        app.databaseHelperProvider.get().open()
        val settings = app.settingsStoreProvider.get()
        settings.putSetting("myJid", "me@example.org")
        // Switches on forwarding of one-on-one chats, the condition this test depends on.
        settings.putBoolean("forwardOneOnOnes", true)
        val ann = Contact("ann@example.org", "Ann Lee", "Nurse").apply { setCoveredBy("bob@example.org") }
        // createOrUpdate still succeeds if a contact with this id is already stored.
        app.databaseHelperProvider.get().getDao<Dao<Contact, String>, Contact>(Contact::class.java).createOrUpdate(ann)
        val server = CoverageServer()
        val connectionGraph = SignedInSession.graph(server)
        // The handler comes from a chat graph built on the session graph, so its requests go
        // through server.
        val handler = ChatComponentImpl(connectionGraph, FragmentModule(host), ContextHolder(ConversationFragment()))
                .chatForwardingHandlerProvider.get()

        // A room is not forwarded; the chat with Ann is, to Bob who covers her.
        handler.forward(Conversation("room@conference.example.org", "Room", Conversation.ConversationType.MUC))
        handler.forward(Conversation("ann@example.org", "Ann Lee", Conversation.ConversationType.ONE_ON_ONE))
        // Runs the work posted to the main thread; the started intents are read after it.
        shadowOf(Looper.getMainLooper()).idle()

        // A single request carrying Ann's id, her coverer Bob and the local user from myJid shows
        // that forwarding the room sent nothing.
        assertEquals(listOf(CoverageForwardingRequestIQ("ann@example.org", "bob@example.org", "me@example.org")), server.requests)
        // single fails unless exactly one started intent names ChatActivity.
        val opened = activity.started.single { it.component?.className == ChatActivity::class.java.name }
        assertEquals("coverage-1@conference.example.org",
                opened.getParcelableExtra<ChatActivityArguments>("args")!!.conversationId)
    }
}
