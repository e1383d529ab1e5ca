package app.sessiontimeout

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.connection.Screens
import app.lifecycle.ForegroundEvent
import com.syvario.uc.R
import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The session timeout lock (the start's SessionTimeoutHandler): coming back after the inactivity
 * timeout locks an ordinary screen (the lock's second button labelled), but not the sign-in screen, which must stay
 * reachable.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTimeoutLockTest {
    @get:Rule
    val screens = Screens()

    private val graph = CoreApplication.instance.appComponent
    private val debounce = TestScheduler()

    @After
    fun close() {
        RxJavaPlugins.reset()
        graph.databaseHelperProvider.get().close()
    }

    private fun comeBackTo(activity: android.app.Activity): Boolean {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { debounce }
        graph.databaseHelperProvider.get().open()
        graph.settingsStore().putSetting("clientInactivityTimeout", "1")
        graph.settingsStore().putLong("appBackgroundedTime", 1L)
        val handler = graph.accountManager.get()
        handler.run()
        val tracker = graph.lifecycleTrackerProvider.get()
        tracker.foreground = true
        tracker.activityLifecycleEventPublisher.onNext(ForegroundEvent(activity))
        shadowOf(Looper.getMainLooper()).idle()
        debounce.advanceTimeBy(200, TimeUnit.MILLISECONDS)
        return handler.timeoutDialogShown
    }

    @Test
    fun anOrdinaryScreenIsLocked() {
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        assertTrue(comeBackTo(activity))
        // The lock's second button says what it does first: it switches to the password prompt.
        activity.supportFragmentManager.executePendingTransactions()
        val other = graph.accountManager.get().timeoutDialog!!.requireView().findViewById<Button>(R.id.session_timeout_other_button)
        assertEquals(CoreApplication.instance.getString(R.string.session_timeout_button_password), other.text.toString())
    }

    @Test
    fun theSignInScreenIsNotLocked() {
        assertFalse(comeBackTo(screens.open(AuthenticationActivity::class.java).get()))
    }
}
