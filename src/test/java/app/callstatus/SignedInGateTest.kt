/*
 * Opens signed-in screens under Robolectric and checks their two gates. Without a session, each
 * screen starts the login screen and finishes. With a session but the microphone permission
 * denied, the screen stores the microphone message as the logout reason and leaves the connection
 * inactive.
 */
package app.callstatus

import app.connection.ConnectionState2
import app.connection.Screens
import app.connection.SignedInSession
import com.syvario.uc.R
import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.mainMenu.MainMenuActivity
import com.syvario.uc.ui.chat.info.patient.PatientWorkspaceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The gates of the signed-in app's screens: opened with no session (no token, no address) a screen sends the user to the
 * login screen and closes; opened without the microphone permission it ends the session, saying why.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInGateTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun withoutASessionAScreenOpensTheLogin() {
        // Picasso's content provider is set up before the screens are created.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        // The same gate is checked on the main menu and the patient workspace.
        for (screen in listOf(MainMenuActivity::class.java, PatientWorkspaceActivity::class.java)) {
            val activity = screens.open(screen).setup().get()
            ShadowLooper.idleMainLooper()

            assertEquals(AuthenticationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun withoutTheMicrophoneAScreenEndsTheSession() {
        // A session is started so that the denied microphone is the only missing condition.
        SignedInSession.start()
        val app = CoreApplication.instance
        shadowOf(app).denyPermissions(android.Manifest.permission.RECORD_AUDIO)

        screens.open(MainMenuActivity::class.java).setup()
        ShadowLooper.idleMainLooper()

        // The stored logout reason is the microphone message, and the connection service reports
        // INACTIVE.
        assertEquals(app.getString(R.string.error_message_microphone_permission_denied),
            app.appComponent.preferenceHelperProvider.get().getKeyLoggedOut())
        assertEquals(ConnectionState2.INACTIVE, app.appComponent.xmppConnectionComponentServiceProvider.get().status)
    }
}
