package app.connection

import com.syvario.uc.core.app.CoreApplication
import java.util.concurrent.atomic.AtomicInteger
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.Presence
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xmpp.reconnect.t0
import y1.c.a.u

/** A session whose connection drops is connected again by the session graph's reconnection manager. */
@RunWith(RobolectricTestRunner::class)
class ReconnectionTest {

    /**
     * The session's connection to a server (none reached) that is unreachable for the first attempt after a drop and
     * then takes the connection back, resuming the session (the fork's `K`), of which Smack's connect tells the listeners.
     */
    private class ReturningServer : t0(u("example.org")) {
        val attempts = AtomicInteger()
        @Volatile private var up = true

        override fun isConnected() = up
        override fun isAuthenticated() = up

        /** The socket closes. */
        override fun shutdown(unavailable: Presence) {
            up = false
        }

        override fun connect() {
            if (attempts.incrementAndGet() == 1) throw XMPPException("Connection failed. No response from server.")
            up = true
            K = true
            connectionListeners.forEach { it.reconnectionSuccessful() }
        }
    }

    @Test
    fun aDroppedConnectionIsConnectedAgainAfterAFailedAttempt() {
        val connection = ReturningServer()
        val session = SignedInSession.start(connection)
        // As the login's ConnectionService.configureConnection adds the session's connection listeners.
        session.connectionListeners().forEach(connection::addConnectionListener)
        val status = CoreApplication.instance.appComponent.xmppConnectionComponentServiceProvider.get()

        connection.v(java.io.IOException("Connection reset by peer"))

        waitFor("connected again") { connection.attempts.get() == 2 && status.status == ConnectionState2.CONNECTED }
    }
}
