package app.directory.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.connection.Screens
import app.connection.SignedInSession
import app.directory2.UserActionArguments
import com.syvario.uc.R
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.directory.UserActionContext
import com.syvario.uc.directory.UserActions
import com.syvario.uc.directory.components.DirectoryActionBar
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The directory list's context header, through the list's graph: a tap on the context's name
 * closes its open actions, and the next tap opens them again.
 */
@RunWith(RobolectricTestRunner::class)
class DirectoryContextActionsTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun aTapOnTheContextNameOpensOrClosesItsActions() {
        SignedInSession.start()
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        val args = UserActionArguments(UserActions.ACTION_START_ONE_ON_ONE_CHAT, UserActionContext.STAFF, null)
        val fragment = DirectoryFragment.newInstance(args, DirectoryDataTypes.STAFF_DATA, "", null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val view = fragment.requireView()
        val bar = view.findViewById<DirectoryActionBar>(R.id.directory_actions_bar)
        val name = view.findViewById<View>(R.id.context_name)

        fragment.setSearchEnabled(true)
        assertEquals(true, bar.isFloatingMenuVisible)
        name.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(false, bar.isFloatingMenuVisible)
        assertEquals(View.GONE, bar.visibility)

        // A second tap within a second is taken for a double tap and dropped.
        Thread.sleep(1100)
        name.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(true, bar.isFloatingMenuVisible)
        assertEquals(View.VISIBLE, bar.visibility)
    }
}
