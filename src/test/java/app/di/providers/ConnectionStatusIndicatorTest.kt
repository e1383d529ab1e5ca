package app.di.providers

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.connection.ConnectionState2
import app.connection.SignedInSession
import app.util.waitOnMainLooper
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.dialpad.DialpadActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The connection status indicator that screens add to their toolbar (BaseActivity.addCommonMenuActions): a lost
 * connection shows its icon, and tapping it says what is wrong.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionStatusIndicatorTest {

    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }


    @Test
    fun aLostConnectionShowsItsIconWhichSaysWhatIsWrong() {
        SignedInSession.start()
        val app = CoreApplication.instance
        val intent = Intent(app, DialpadActivity::class.java).putExtra("SessionId", "s1").putExtra("CallId", "c1")
        val controller = Robolectric.buildActivity(DialpadActivity::class.java, intent).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        val menu = activity.toolbar.menu
        waitOnMainLooper("indicator added") { menu.findItem(R.id.connection_status_lost) != null }
        assertTrue(!menu.findItem(R.id.connection_status_lost).isVisible)

        app.appComponent.xmppConnectionComponentServiceProvider.get().setStatus(ConnectionState2.DISCONNECTED)
        waitOnMainLooper("offline icon shown") { menu.findItem(R.id.connection_status_lost).isVisible }

        menu.performIdentifierAction(R.id.connection_status_lost, 0)
        waitOnMainLooper("offline message shown") {
            texts(activity.window.decorView).contains(app.getString(R.string.connectivity_all_disconnected))
        }
        controller.destroy()
    }
}
