package app.thirdparty

import android.content.Intent
import app.chat.info.AppModule
import app.connection.ConfigModule
import app.connection.DaggerXmppComponent
import app.connection.Screens
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.thirdParty.ThirdPartyIncomingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * A third-party link handed to the screen's presenter (from its graph, createTimer) is parsed and
 * carried out: a logout link without SSO reports success to its x-success callback and closes.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyIncomingTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun aLogoutLinkOpensItsSuccessCallbackAndCloses() {
        // The platform starts Picasso's provider (declared in the manifest) before the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val graph = DaggerXmppComponent(CoreApplication.instance.appComponent, app.conversation.ChatModule(), null, null, ConfigModule(t0(u("example.org"))))
        val activity = screens.open(ThirdPartyIncomingActivity::class.java).get()
        graph.createTimer(AppModule(activity), ThirdPartyActivityHolder(activity)).inject(activity)

        activity.linkHandler!!.dispatch("syvario-vina://logout?x-success=https%3A%2F%2Fcallback.example%2Fdone")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://callback.example/done", started.dataString)
        assertTrue(activity.isFinishing)
    }
}
