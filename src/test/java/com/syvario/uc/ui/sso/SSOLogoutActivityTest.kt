package com.syvario.uc.ui.sso

import app.connection.Screens
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SSO logout screen takes its presenter from the application graph and opens the IdP logout page. */
@RunWith(RobolectricTestRunner::class)
class SSOLogoutActivityTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun opensTheLogoutPageOfTheStoredSamlDomain() {
        val graph = CoreApplication.instance.appComponent
        // A signed-in user logs out: coming to the foreground without one sends the user to authentication.
        graph.databaseHelperProvider.get().open()
        graph.settingsStoreProvider.get().putSetting("token", "token")
        graph.settingsStoreProvider.get().putSetting("myJid", "user@example.org")
        graph.samlSettingsProvider.get().samlDomain = "https://idp.example/logout"

        val activity = screens.open(SSOLogoutActivity::class.java).setup().get()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.intent.action.VIEW", started.intent.action)
        assertTrue(started.intent.dataString!!.startsWith("https://idp.example/logout?deviceid="))
    }
}
