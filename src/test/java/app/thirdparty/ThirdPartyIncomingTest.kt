package app.thirdparty

import android.content.Intent
import android.net.Uri
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.waitFor
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.thirdParty.ThirdPartyIncomingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A third-party link, opened as the platform opens the screen its manifest routes it to, is handed to the screen's
 * presenter (from the session's graph) and carried out: a logout link without SSO reports success to its x-success
 * callback and closes.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyIncomingTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun aLogoutLinkOpensItsSuccessCallbackAndCloses() {
        SignedInSession.start()
        val link = Intent(Intent.ACTION_VIEW,
            Uri.parse("app-handler://?payload=syvario-vina://logout?x-success=https%3A%2F%2Fcallback.example%2Fdone"))
        assertEquals(ThirdPartyIncomingActivity::class.java.name,
            CoreApplication.instance.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val activity = screens.open(ThirdPartyIncomingActivity::class.java, link.setClass(CoreApplication.instance,
            ThirdPartyIncomingActivity::class.java)).setup().get()

        var started: Intent? = null
        waitFor("the callback opened") { started = started ?: shadowOf(activity).nextStartedActivity; started?.action == Intent.ACTION_VIEW }
        assertEquals("https://callback.example/done", started!!.dataString)
        assertTrue(activity.isFinishing)
    }
}
