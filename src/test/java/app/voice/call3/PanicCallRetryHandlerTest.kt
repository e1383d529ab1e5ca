/*
 * Feeds errors through a PublishSubject into the handler's retry stream and counts the triggers it
 * emits. A TestScheduler stands in for Rx's computation scheduler, so timed retries come due only
 * when a test moves the clock. retryCount is read straight off the handler. A RetryCountResetter
 * subscribed to a successful emission resets the count.
 */
package app.voice.call3

import app.log.Slf4jLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.concurrent.TimeUnit

/** The panic call retry schedule (job 41): once at once, four times after 3 s, then give up. */
class PanicCallRetryHandlerTest {
    /**
     * A virtual clock: its time only moves through advanceTimeBy.
     */
    private val scheduler = TestScheduler()

    @Before
    fun useTestScheduler() {
        // Every delay on the computation scheduler then runs on the virtual clock, including
        // delays scheduled later by the handler.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun firstRetryIsImmediateThenEveryThreeSecondsThenEndRetry() {
        val handler = PanicCallRetryHandler(Slf4jLogger())
        val errors = PublishSubject.create<Throwable>()
        val triggers = handler.invoke(errors).test()

        errors.onNext(RuntimeException("call failed"))
        triggers.assertValueCount(1)

        // Retries 2 to 5 are the four delayed ones. At 2999 ms the count still lags by one, and
        // the next millisecond releases the trigger, so each wait is exactly 3000 ms.
        for (retry in 2..5) {
            errors.onNext(RuntimeException("call failed"))
            scheduler.advanceTimeBy(2999, TimeUnit.MILLISECONDS)
            triggers.assertValueCount(retry - 1)
            scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS)
            triggers.assertValueCount(retry)
        }

        errors.onNext(RuntimeException("call failed"))
        triggers.assertError { it.message == "End Retry" }
        // Six errors in all, and the one that ended the retries is counted too.
        assertEquals(6, handler.retryCount)
    }

    @Test
    fun aSuccessfulAttemptStartsTheCountAgain() {
        val handler = PanicCallRetryHandler(Slf4jLogger())
        val errors = PublishSubject.create<Throwable>()
        val triggers = handler.invoke(errors).test()

        errors.onNext(RuntimeException("call failed"))
        errors.onNext(RuntimeException("call failed"))
        // The second error has no clock advance, so it has not triggered yet, but it is already
        // counted.
        assertEquals(2, handler.retryCount)

        Observable.just("connected").subscribe(RetryCountResetter(handler))
        errors.onNext(RuntimeException("call failed"))
        triggers.assertValueCount(2)
        // After the reset, this error counts as the first and so triggers at once, bringing the
        // triggers to two.
        assertEquals(1, handler.retryCount)
    }
}
