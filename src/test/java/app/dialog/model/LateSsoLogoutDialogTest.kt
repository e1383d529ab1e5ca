/*
 * Checks that the sign-in screen offers the late SSO logout while SAML is active. The test stores
 * a domain and marks SAML active with a logout URL. It grants every permission and system setting
 * that onboarding asks for, then opens the sign-in screen. It waits for a LateSsoLogoutDialog,
 * taps its yes button, and checks the VIEW intent started for a result.
 */
package app.dialog.model

import android.Manifest
import android.app.NotificationManager
import android.location.LocationManager
import android.os.PowerManager
import android.view.View
import app.connection.Screens
import app.connection.waitFor
import com.syvario.uc.R
import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With an SSO sign-in still active, the sign-in screen offers the late SSO logout once onboarding is done (here every
 * permission step is already answered, so onboarding ends at once); "yes" opens the IdP logout page.
 */
@RunWith(RobolectricTestRunner::class)
class LateSsoLogoutDialogTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun signInScreenOffersTheLateLogoutAndYesOpensTheLogoutPage() {
        // Registers Picasso's content provider, which gives Picasso its context, for screens that
        // load images.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val app = CoreApplication.instance
        // The same domain string is the key set in samlAttributes below.
        app.appComponent.preferenceHelperProvider.get().preferences.putString("domain", "mercy-west.invalid")
        // samlDomain holds the logout URL that the started intent must begin with.
        app.appComponent.samlSettingsProvider.get().apply {
            samlActive = true
            samlDomain = "https://idp.example/logout"
            samlAttributes["mercy-west.invalid"] = false
        }
        // Granting these up front means every permission step is already answered when the screen
        // opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        val activity = screens.open(AuthenticationActivity::class.java).setup().get()

        // The dialog appears only after onboarding finishes, so the test polls for it, passing 10
        // as waitFor's limit.
        waitFor("late SSO logout prompt", 10) { activity.supportFragmentManager.fragments.any { it is LateSsoLogoutDialog } }
        val dialog = activity.supportFragmentManager.fragments.first { it is LateSsoLogoutDialog }
        dialog.requireView().findViewById<View>(R.id.late_sso_logout_yes_button).performClick()

        // The logout page is started for a result, so it is read from the for-result record.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.intent.action.VIEW", started.intent.action)
        // The URL is samlDomain followed by a deviceid query parameter.
        assertTrue(started.intent.dataString!!.startsWith("https://idp.example/logout?deviceid="))
        assertTrue(started.intent.dataString!!.contains("redirect_to=syvario-logout-auth://"))
    }
}
