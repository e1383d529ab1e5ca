/*
 * Opens the main menu as a signed-in user and checks its navigation drawer against the connection
 * service and the fragment manager. The first test sets the connection state through the same
 * service the screen uses and watches one menu item's enabled flag follow it. It then fires a menu
 * action and reads the activity that action starts. The second test rebuilds the activity and
 * counts the menu fragments by their tag.
 */
package app.mainmenu

import app.connection.ConnectionState2
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.waitFor
import com.google.android.material.navigation.NavigationView
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.mainMenu.MainMenuActivity
import com.syvario.uc.settings.SettingsActivity
import org.junit.Assert.assertEquals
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
            waitFor("staff directory offered: $offered") { menu.findItem(R.id.main_menu_staff_directory).isEnabled == offered }
        }
        // The item is first expected enabled with the session started; setting DISCONNECTED must
        // then disable it.
        staffDirectoryOffered(true)
        connections.setStatus(ConnectionState2.DISCONNECTED)
        staffDirectoryOffered(false)

        // Empties the queue of activities started so far, so the next read returns the one the
        // settings entry starts, not one left over from opening the screen.
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        menu.performIdentifierAction(R.id.main_menu_settings, 0)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aTurnedScreenShowsOneMenu() {
        SignedInSession.start()
        val screen = screens.open(MainMenuActivity::class.java).setup()
        // recreate destroys and rebuilds the activity as a rotation would. A fragment added again
        // on top of the restored one would make the count 2.
        screen.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it.tag == "MainMenuFragmentTag" })
    }
}
