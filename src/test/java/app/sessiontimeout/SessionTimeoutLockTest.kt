package app.sessiontimeout

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.connection.Screens
import app.lifecycle.ForegroundEvent
import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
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
 * timeout locks an ordinary screen, but not the sign-in screen, which must stay reachable.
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
        assertTrue(comeBackTo(screens.open(FragmentActivity::class.java).setup().get()))
    }

    @Test
    fun theSignInScreenIsNotLocked() {
        assertFalse(comeBackTo(screens.open(AuthenticationActivity::class.java).get()))
    }
}
