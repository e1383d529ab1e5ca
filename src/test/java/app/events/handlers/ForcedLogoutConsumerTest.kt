package app.events.handlers

import androidx.fragment.app.FragmentActivity
import app.connection.Screens
import com.syvario.uc.R
import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * When the app comes to the foreground on a device without a screen lock while the server requires
 * a passcode, the user is signed out with the reason stored and sent to authentication.
 */
@RunWith(RobolectricTestRunner::class)
class ForcedLogoutConsumerTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun anInsecureDeviceIsSignedOutWhenTheAppComesToTheForeground() {
        val app = CoreApplication.instance
        val graph = app.appComponent
        graph.databaseHelperProvider.get().open()
        val settings = graph.settingsStoreProvider.get()
        settings.putSetting("token", "token")
        settings.putBoolean("passcodeRequired", true)

        val activity = screens.open(FragmentActivity::class.java).setup().get()

        assertFalse(settings.getBooleanSetting("passcodeRequired"))
        assertEquals(app.getString(R.string.error_message_forced_logout_device_not_secure),
            graph.preferenceHelperProvider.get().getKeyLoggedOut())
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
