package app.connection

import app.contacts.db.tasks.PresenceHandler
import com.syvario.uc.core.app.CoreApplication
import java.util.concurrent.atomic.AtomicInteger
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.Presence
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A session whose connection drops is connected again by the session graph's reconnection manager, and one paused in
 * the background resumes; neither signs her out, as the server's own ending of her session does.
 */
@RunWith(RobolectricTestRunner::class)
class ReconnectionTest {

    /**
     * The session's connection to a server (none reached) that is unreachable for the first attempt after a drop and
     * then takes the connection back, resuming the session (the fork's `K`), of which Smack's connect tells the listeners.
     * As servers do, it holds her own roster entry and echoes her presence to her session.
     */
    private class ReturningServer : PushConnection() {
        val attempts = AtomicInteger()
        @Volatile private var up = true

        override fun isConnected() = up
        override fun isAuthenticated() = up

        /** The socket closes; as after Smack's shutdown, the connection is no longer authenticated (no user). */
        override fun shutdown(unavailable: Presence) {
            up = false
        }

        override fun connect() {
            if (attempts.incrementAndGet() == 1) throw XMPPException("Connection failed. No response from server.")
            up = true
            K = true
            connectionListeners.forEach { it.reconnectionSuccessful() }
            receive("<presence from='ann@example.org/phone' to='ann@example.org/phone'/>")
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
        val pause = signIn().shutdownProcessProvider.get()

        pause.pause()
        waitFor("paused") { status.status == ConnectionState2.PAUSED }
        pause.resume()
        waitFor("resumed") { status.status == ConnectionState2.CONNECTED }
        assertEquals("session-token", token())

        connection.receive("<presence type='unavailable' from='ann@example.org/phone' to='ann@example.org/phone'/>")
        waitFor("signed out") { token() == null }
    }
}
