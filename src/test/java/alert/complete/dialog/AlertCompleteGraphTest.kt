/*
 * Builds the XMPP component on top of the application component, with a config module for a
 * connection to example.com. It then asks the alert-complete subcomponent for the dialog presenter
 * and drives that presenter against a view that counts its dismiss calls.
 */
package alert.complete.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.chat.info.FragmentModule
import app.connection.ConfigModule
import app.connection.DaggerXmppComponent
import app.connection.Screens
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The alert-complete dialog's graph hands out its presenter; cancelling closes the dialog, and a missing alert id closes it at once. */
@RunWith(RobolectricTestRunner::class)
class AlertCompleteGraphTest {
    @get:Rule
    val screens = Screens()

    /**
     * Counts dismiss calls. setOkEnabled does nothing, since only closing is checked.
     */
    private class RecordingView : AlertCompleteView {
        var dismissed = 0

        override fun dismiss() {
            dismissed++
        }

        override fun setOkEnabled(enable: Boolean) {}
    }

    @Test
    fun cancellingClosesTheDialog() {
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, so FragmentModule receives a fragment that is
        // already added.
        activity.supportFragmentManager.beginTransaction().add(fragment, "dialog").commitNow()
        val view = RecordingView()
        val graph = DaggerXmppComponent(CoreApplication.instance.appComponent, null, null, null,
                ConfigModule(xmpp.reconnect.t0(y1.c.a.u("example.com"))))

        val presenter = graph.alertCompleteComponent(FragmentModule(fragment), AlertCompleteViewHolder(view)).dialogFactory.get()
        presenter.onCancel()
        presenter.onNumberChanged(null)

        assertTrue(presenter is AlertCompletePresenterImpl)
        // Two dismissals: one from onCancel and one from onNumberChanged(null).
        assertEquals(2, view.dismissed)
    }
}
