package app.dialog.model

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.connection.Screens
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The late SSO logout prompt takes its presenter from the application graph; "yes" opens the IdP logout page. */
@RunWith(RobolectricTestRunner::class)
class LateSsoLogoutDialogTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun yesOpensTheLogoutPageOfTheStoredSamlDomain() {
        CoreApplication.instance.appComponent.samlSettingsProvider.get().samlDomain = "https://idp.example/logout"
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        val dialog = LateSsoLogoutDialog()
        dialog.show(activity.supportFragmentManager, "lateSsoLogout")
        ShadowLooper.idleMainLooper()

        dialog.requireView().findViewById<View>(R.id.late_sso_logout_yes_button).performClick()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.intent.action.VIEW", started.intent.action)
        assertTrue(started.intent.dataString!!.startsWith("https://idp.example/logout?deviceid="))
        assertTrue(started.intent.dataString!!.contains("redirect_to=syvario-logout-auth://"))
    }
}
