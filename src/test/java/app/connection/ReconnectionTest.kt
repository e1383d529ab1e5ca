package app.connection

import app.alerts.Message2
import app.contacts.db.tasks.PresenceHandler
import com.j256.ormlite.dao.Dao
import com.syvario.uc.core.app.CoreApplication
import java.util.concurrent.atomic.AtomicInteger
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smack.packet.PacketExtension
import org.jivesoftware.smack.packet.Presence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A session whose connection drops is connected again by the session graph's reconnection manager, and one paused in
 * the background resumes; neither signs her out, as the server's own ending of her session does.
 */
@RunWith(RobolectricTestRunner::class)
class ReconnectionTest {
    @get:Rule
    val screens = Screens()

    /**
     * The session's connection to a server (none reached) that is unreachable for the first attempt after a drop and
     * then takes the connection back in a fresh session (as Smack 3.2.1's connect, which then logs in and tells the
     * listeners). As servers do, it holds her own roster entry, echoes her presence to her session, and routes a
     * colleague's message to a session only once it has sent its presence, keeping it until then as servers keep offline
     * messages.
     */
    private class ReturningServer : PushConnection() {
        val attempts = AtomicInteger()
        @Volatile private var up = true
        @Volatile private var available = true
        private val offline = java.util.concurrent.ConcurrentLinkedQueue<String>()

        override fun isConnected() = up
        override fun isAuthenticated() = up

        /** The socket closes and, as in Smack's shutdown, the reader shuts down; the connection is no longer authenticated (no user). */
        override fun shutdown(unavailable: Presence) {
            up = false
            super.shutdown(unavailable)
        }

        override fun connect() {
            if (attempts.incrementAndGet() == 1) throw XMPPException("Connection failed. No response from server.")
            startReader()
            up = true
            available = false
            connectionListeners.forEach { it.reconnectionSuccessful() }
        }

        /** Her presence makes her session available; the login's requests are refused. */
        override fun sendPacket(packet: Packet) {
            if (packet is IQ && packet.type in listOf(IQ.Type.GET, IQ.Type.SET)) receive("<iq type='error' " +
                "id='${packet.packetID}'><error type='cancel'><service-unavailable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>")
            if (packet !is Presence || packet.type != Presence.Type.available) return
            synchronized(offline) { available = true }
            receive("<presence from='ann@example.org/phone' to='ann@example.org/phone'/>")
            generateSequence { offline.poll() }.forEach { receive(it) }
        }

        /** The stream management request after the login (the server offers none). */
        override fun C(element: PacketExtension) {}

        fun deliver(body: String) {
            val message = "<message from='bob@example.org/desk' to='ann@example.org' type='chat' " +
                "id='${java.util.UUID.randomUUID()}'><body>$body</body></message>"
            val online = synchronized(offline) { available.also { if (!it) offline.add(message) } }
            if (online) receive(message)
        }
    }

    private val connection = ReturningServer()
    private val graph get() = CoreApplication.instance.appComponent
    private val status get() = graph.xmppConnectionComponentServiceProvider.get()
    private fun token() = graph.settingsStore().getSetting("token").f(null)

    /** Signed in from her phone, the login's listeners and presence handler attached, her own entry and presence in. */
    private fun signIn(): DaggerXmppComponent {
        XMPPConnection::class.java.getDeclaredField("user").apply { isAccessible = true }.set(connection, "ann@example.org/phone")
        val session = SignedInSession.start(connection) as DaggerXmppComponent
        // As the login's ConnectionService.configureConnection adds the session's connection listeners and presence handler.
        session.connectionListeners().forEach(connection::addConnectionListener)
        y1.c.a.j0().i(connection)
        val service = graph.connectionServiceProvider.get()
        connection.roster.addRosterListener(PresenceHandler(connection, service.storage, service, service.keyValueStore, service.discoveryHelper, service.logger))
        connection.receive("<iq type='set' id='push1'><query xmlns='jabber:iq:roster'>" +
            "<item jid='ann@example.org' name='Ann Lee' subscription='both'/></query></iq>")
        connection.receive("<presence from='ann@example.org/phone' to='ann@example.org/phone'/>")
        return session
    }

    @Test
    fun aDroppedConnectionIsConnectedAgainAfterAFailedAttempt() {
        signIn()

        connection.v(java.io.IOException("Connection reset by peer"))

        waitFor("connected again") { connection.attempts.get() == 2 && status.status == ConnectionState2.CONNECTED }
        assertEquals("session-token", token())
    }

    @Test
    fun aPausedSessionResumesSignedInUntilTheServerEndsIt() {
        val session = signIn()
        // As the login's ConnectionService.configureConnection does: one-on-one chats come through the session's chat manager.
        connection.chatManager.addChatListener(session.getCarbonListener())
        val messages = graph.databaseHelperProvider.get().getDao<Dao<Message2, Int>, Message2>(Message2::class.java)
        val pause = session.shutdownProcessProvider.get()

        pause.pause()
        waitFor("paused") { status.status == ConnectionState2.PAUSED }
        // She opens the app, which resumes the session.
        graph.lifecycleTrackerProvider.get().foreground = true
        pause.resume()
        waitFor("resumed") { status.status == ConnectionState2.CONNECTED }
        assertEquals("session-token", token())
        // She is still signed in: the main screen stays, and a chat opens.
        val main = screens.open(com.syvario.uc.mainMenu.MainMenuActivity::class.java).setup().get()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertNull(org.robolectric.Shadows.shadowOf(main).nextStartedActivity)
        assertFalse(main.isFinishing)
        graph.databaseHelperProvider.get().create(app.alerts.Conversation("bob@example.org", "Bob", app.alerts.Conversation.ConversationType.ONE_ON_ONE))
        val chat = screens.open(com.syvario.uc.ui.chat.ChatActivity::class.java,
            com.syvario.uc.ui.chat.ChatActivity.createIntent(CoreApplication.instance, "bob@example.org")).setup().get()
        waitFor("the chat tab") { chat.supportFragmentManager.fragments.any { it is app.chat.ui.ConversationFragment && it.view != null } }
        // Her presence went to the server again, so a colleague's message reaches her, after the resumption and a later drop.
        connection.deliver("Bed 4?")
        waitFor("the message after the resumption") { messages.queryForEq("body", "Bed 4?").isNotEmpty() }
        connection.v(java.io.IOException("Connection reset by peer"))
        waitFor("connected again") { status.status == ConnectionState2.CONNECTED }
        connection.deliver("Bed 5?")
        waitFor("the message after the drop") { messages.queryForEq("body", "Bed 5?").isNotEmpty() }

        connection.receive("<presence type='unavailable' from='ann@example.org/phone' to='ann@example.org/phone'/>")
        waitFor("signed out") { token() == null }
    }
}
