/*
 * Tracks elapsed time for the recent-activity filter. start() begins a one-minute interval that
 * pushes durationOver=true into a replay subject seeded with false. stop() cancels the interval
 * and allows start() to run again.
 */
package app.inbox.filter.list

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.ReplaySubject
import java.util.concurrent.TimeUnit

class RecentDurationTimer {

    /**
     * Keeps only the latest event. A late subscriber gets false before the first tick and true
     * after it, and stop() does not reset the value to false.
     */
    val durationSubject = ReplaySubject.createWithSize<RecentDurationEvent>(1).apply {
        onNext(RecentDurationEvent(false))
    }

    var durationSubscription: Disposable = Disposable.disposed()

    var canStart = true

    /** The duration events under the name the inbox's filter actions use. */
    val events get() = durationSubject

    fun stop() {
        canStart = true
        if (!durationSubscription.isDisposed) durationSubscription.dispose()
    }

    fun start() {
        // Repeated start() calls are ignored until stop() runs.
        if (!canStart) return
        canStart = false
        durationSubscription.dispose()
        // The first tick comes one minute after start, on the computation scheduler;
        // IgnoreErrorConsumer discards errors.
        durationSubscription = Observable.interval(1, TimeUnit.MINUTES, Schedulers.computation())
            .doOnComplete { durationSubscription.dispose() }
            .subscribe({
                durationSubject.onNext(RecentDurationEvent(true))
            }, IgnoreErrorConsumer.INSTANCE)
    }

    class IgnoreErrorConsumer<T> : Consumer<T> {
        @Throws(Exception::class)
        override fun accept(t: T) {
            // ignore
        }

        companion object {
            val INSTANCE = IgnoreErrorConsumer<Any>()
        }
    }
}
