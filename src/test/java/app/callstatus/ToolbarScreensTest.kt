/*
 * Opens each of five screens through the Screens rule inside one signed-in session. It checks that
 * each came up with a toolbar serving as its action bar and did not finish itself. The settings
 * screen gets one more check, on its list's text. The texts helper walks the view tree depth first
 * and collects every TextView's text, so that check does not depend on how the list nests its
 * rows.
 */
package app.callstatus

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.connection.Screens
import app.connection.SignedInSession
import app.inbox.settab.SetTabArguments
import app.inbox.settab.TabSide
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.myPatients.MyPatientsActivity
import com.syvario.uc.settings.SettingsActivity
import com.syvario.uc.settings.tab.SetTabActivity
import com.syvario.uc.ui.dialpad.DialpadActivity
import com.syvario.uc.ui.presence.PresenceActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The screens whose layouts hold their own toolbar start, as their callers open them, with that toolbar as the
 * action bar; the settings screen binds its label rows.
 */
@RunWith(RobolectricTestRunner::class)
class ToolbarScreensTest {
    @get:Rule
    val screens = Screens()

    private val app = CoreApplication.instance

    /**
     * Recurses through a ViewGroup's children in index order. Views that are neither a TextView
     * nor a ViewGroup add nothing, so an empty group yields an empty list.
     */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is android.widget.TextView -> listOf(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun toolbarScreensStartWithTheirToolbar() {
        // Started once, before the loop, so every screen opens in the same signed-in session.
        SignedInSession.start()
        // Only the dialpad intent carries extras, a session id and a call id. The tab screen's
        // intent comes from its own newIntent factory.
        val intents = listOf(
            Intent(app, SettingsActivity::class.java),
            SetTabActivity.newIntent(app, SetTabArguments(TabSide.LEFT)),
            Intent(app, PresenceActivity::class.java),
            Intent(app, MyPatientsActivity::class.java),
            Intent(app, DialpadActivity::class.java).putExtra("SessionId", "s1").putExtra("CallId", "c1"))

        for (intent in intents) {
            // The screen class is read back from the intent's component name, so one loop serves
            // all five. The cast treats each one as a BaseActivity, whose toolbar the assert
            // reads.
            val activity = screens.open(Class.forName(intent.component!!.className) as Class<BaseActivity>, intent).setup().get()
            // Runs posted main-looper work, so a screen that finishes itself from a posted task
            // already shows as finishing at the assert.
            ShadowLooper.idleMainLooper()

            // The component's class name is the failure message, so a failure names the screen.
            assertTrue(intent.component!!.className, activity.toolbar != null && activity.supportActionBar != null && !activity.isFinishing)
            if (activity is SettingsActivity) {
                // Searches every text under the list, not just its direct children, so a label
                // nested inside a row still counts.
                assertTrue(texts(activity.findViewById(R.id.settings_list)).contains(app.getString(R.string.settings_name_label)))
            }
        }
    }
}
