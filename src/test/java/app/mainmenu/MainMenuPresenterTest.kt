package app.mainmenu

import app.connection.ConnectionState2
import app.connection.Screens
import app.connection.SignedInSession
import com.google.android.material.navigation.NavigationView
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.mainMenu.MainMenuActivity
import com.syvario.uc.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The main menu screen gets its presenter from its graph: the staff directory is offered only while
 * the XMPP connection is up, and a menu entry opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainMenuPresenterTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun followsTheConnectionAndOpensWhatIsPicked() {
        SignedInSession.start()
        val graph = CoreApplication.instance.appComponent
        val connections = graph.xmppConnectionComponentServiceProvider.get()
        val activity = screens.open(MainMenuActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val menu = activity.findViewById<NavigationView>(R.id.navigationView).menu

        fun staffDirectoryOffered(offered: Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (menu.findItem(R.id.main_menu_staff_directory).isEnabled != offered) {
                assertTrue("staff directory offered: $offered", System.currentTimeMillis() < end)
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
        }
        staffDirectoryOffered(true)
        connections.setStatus(ConnectionState2.DISCONNECTED)
        staffDirectoryOffered(false)

        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        menu.performIdentifierAction(R.id.main_menu_settings, 0)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
