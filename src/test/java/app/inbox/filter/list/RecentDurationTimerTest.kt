package app.inbox.filter.list

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.concurrent.TimeUnit

/** The "recent" filter's minute timer: one run at a time, a tick each minute, stopped on demand. */
class RecentDurationTimerTest {

    private val scheduler = TestScheduler()

    @Before
    fun useTestScheduler() {
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
    }

    @Test
    fun ticksEveryMinuteUntilStopped() {
        val timer = RecentDurationTimer()
        val events = timer.durationSubject.test()
        // A new timer holds one "not elapsed" event.
        events.assertValues(RecentDurationEvent(false))

        timer.start()
        assertFalse(timer.canStart)
        // A second start while running changes nothing.
        timer.start()
        scheduler.advanceTimeBy(2, TimeUnit.MINUTES)
        events.assertValues(RecentDurationEvent(false), RecentDurationEvent(true), RecentDurationEvent(true))

        timer.stop()
        assertTrue(timer.canStart)
        scheduler.advanceTimeBy(5, TimeUnit.MINUTES)
        assertEquals(3, events.values().size)
    }
}
