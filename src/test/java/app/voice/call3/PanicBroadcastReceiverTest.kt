/*
 * Sends the panic button broadcast to the running app and counts posted notifications. The
 * computation scheduler is replaced by a TestScheduler, so retry delays pass only when the test
 * moves time, and io work runs inline on the calling thread. Idling the main looper lets the
 * receiver handle the broadcast. No notification exists before the retry wait, and one exists
 * after 12 seconds of virtual time.
 */
package app.voice.call3

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The panic button (the application graph's receiver, which the application's start registers): a long press with
 * no signalling connection retries the panic call, then reports the failure as a notification.
 */
@RunWith(RobolectricTestRunner::class)
class PanicBroadcastReceiverTest {

    /**
     * Puts the real schedulers back, so the swapped ones do not leak into later tests.
     */
    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun aLongPressWithoutConnectionRetriesThenPostsThePanicFailedNotification() {
        val retryTimer = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { retryTimer }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = CoreApplication.instance

        // The EXTRA_TEXT value "longpress" is what marks the broadcast as a long press.
        app.sendBroadcast(Intent("com.apollo.intent.action.PANIC_BUTTON").putExtra(Intent.EXTRA_TEXT, "longpress"))
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals(0, notifications.size())

        // Moving virtual time 12 seconds lets the pending retries run, and then the failure
        // notification is posted.
        retryTimer.advanceTimeBy(12, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, notifications.size())
    }
}
