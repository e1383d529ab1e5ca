/*
 * Picks the TokenExpirationWatcher from a signed-in session's connection tasks, stores a token
 * whose payload has an exp claim, starts the watcher and waits for the logged-out key. One token
 * expires two seconds after the test starts and must not end the session at once; the other
 * expired a minute before. Both expect the session-timeout string as the logged-out value and the
 * connection component service INACTIVE.
 */
package app.auth.token

import android.util.Base64
import app.connection.ConnectionState2
import app.connection.SignedInSession
import app.connection.waitFor
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The connection's token watcher ends the session, with the session-timeout notice, when the stored token expires. */
@RunWith(RobolectricTestRunner::class)
class TokenExpirationWatcherTest {

    /**
     * Encodes one token segment as URL-safe base64 without padding or line breaks.
     */
    private fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    @Test
    fun anExpiringTokenEndsTheSessionWithTheTimeoutNotice() {
        // single() requires the session to register exactly one watcher.
        val watcher = SignedInSession.start().connectionTaskManager().tasks.filterIsInstance<TokenExpirationWatcher>().single()
        val app = CoreApplication.instance
        val graph = app.appComponent
        val status = graph.xmppConnectionComponentServiceProvider.get()
        // exp is in seconds, so milliseconds are divided by 1000; the token expires 2 seconds
        // later.
        val expiry = System.currentTimeMillis() / 1000 + 2
        // The token has three dot-separated parts: a header, a payload holding exp, and a literal
        // signature.
        graph.settingsStoreProvider.get().putSetting("token", part("{\"alg\":\"none\"}") + "." + part("{\"exp\":$expiry}") + ".signature")

        watcher.start()
        ShadowLooper.idleMainLooper()
        // After the main looper is idled, the unexpired token must not yet have set the logged-out
        // key.
        assertNull(graph.preferenceHelperProvider.get().getKeyLoggedOut())

        // waitFor polls until the key is set, which happens once the 2 seconds pass.
        waitFor("session ended") { graph.preferenceHelperProvider.get().getKeyLoggedOut() != null }
        watcher.stop()
        assertEquals(app.getString(R.string.service_notification_session_timeout), graph.preferenceHelperProvider.get().getKeyLoggedOut())
        assertEquals(ConnectionState2.INACTIVE, status.status)
    }

    @Test
    fun aTokenAlreadyExpiredWhenTheWatcherStartsEndsTheSession() {
        val watcher = SignedInSession.start().connectionTaskManager().tasks.filterIsInstance<TokenExpirationWatcher>().single()
        val app = CoreApplication.instance
        val graph = app.appComponent
        // exp is 60 seconds in the past, so the token is already expired at start.
        val expired = System.currentTimeMillis() / 1000 - 60
        graph.settingsStoreProvider.get().putSetting("token", part("{\"alg\":\"none\"}") + "." + part("{\"exp\":$expired}") + ".signature")

        watcher.start()
        waitFor("session ended") { graph.preferenceHelperProvider.get().getKeyLoggedOut() != null }
        watcher.stop()
        assertEquals(app.getString(R.string.service_notification_session_timeout), graph.preferenceHelperProvider.get().getKeyLoggedOut())
        assertEquals(ConnectionState2.INACTIVE, graph.xmppConnectionComponentServiceProvider.get().status)
    }
}
