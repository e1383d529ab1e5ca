package app.sessiontimeout

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import android.hardware.biometrics.BiometricManager
import app.connection.Screens
import app.connection.SignedInSession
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
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.util.concurrent.TimeUnit

/**
 * The session timeout lock (the start's SessionTimeoutHandler): coming back after the inactivity
 * timeout locks an ordinary screen (the lock's second button labelled), but not the sign-in screen, which must stay
 * reachable; a recognised fingerprint unlocks it.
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

    private fun comeBackTo(activity: android.app.Activity, fire: () -> Unit = { debounce.advanceTimeBy(200, TimeUnit.MILLISECONDS) }): Boolean {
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
        fire()
        // The lock is shown from the main thread, in a task of its own (the lock's layout never lets the looper idle).
        if (!handler.timeoutDialogShown) shadowOf(Looper.getMainLooper()).runOneTask()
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

    /** The debounce's timer fires on a computation thread, as it does outside the tests; the lock is shown from the main thread. */
    @Test
    fun theLockIsShownFromTheMainThread() {
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        assertTrue(comeBackTo(activity) {
            Thread { debounce.advanceTimeBy(200, TimeUnit.MILLISECONDS) }.apply { start(); join() }
            assertFalse("lock shown off the main thread", graph.accountManager.get().timeoutDialogShown)
        })
    }

    @Test
    fun aRecognisedFingerprintUnlocks() {
        SignedInSession.start()
        graph.preferenceHelperProvider.get().preferences.putBoolean("isBiometricIdActive", true)
        val app = CoreApplication.instance
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        assertTrue(comeBackTo(screens.open(FragmentActivity::class.java).setup().get()))
        // The lock dialog looks its session graph up with a timeout on the io scheduler, which must run on its own threads.
        RxJavaPlugins.setIoSchedulerHandler(null)
        runUntil("fingerprint prompt shown") { ShadowBiometricPrompt.getCurrentPrompt() != null }

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        runUntil("lock unlocked") { !graph.accountManager.get().timeoutDialogShown }
    }

    /** Leaving the app and coming back while the lock shows leaves it working: a recognised fingerprint still unlocks. */
    @Test
    fun aFingerprintStillUnlocksAfterTheLockedScreenPausesAndResumes() {
        SignedInSession.start()
        graph.preferenceHelperProvider.get().preferences.putBoolean("isBiometricIdActive", true)
        val app = CoreApplication.instance
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val screen = screens.open(FragmentActivity::class.java).setup()
        assertTrue(comeBackTo(screen.get()))
        RxJavaPlugins.setIoSchedulerHandler(null)
        runUntil("fingerprint prompt shown") { ShadowBiometricPrompt.getCurrentPrompt() != null }

        // The lock subscribes again as it resumes, here at once.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        screen.pause().resume()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        runUntil("lock unlocked") { !graph.accountManager.get().timeoutDialogShown }
    }

    /** Runs the main looper task by task (the lock's layout listener lays it out again on every pass, so it never idles). */
    private fun runUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail(what)
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(2)
        }
    }

    @Test
    fun theSignInScreenIsNotLocked() {
        assertFalse(comeBackTo(screens.open(AuthenticationActivity::class.java).get()))
    }
}
