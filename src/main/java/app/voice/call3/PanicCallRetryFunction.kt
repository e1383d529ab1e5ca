/*
 * Maps each panic call error to a retry trigger, and PanicCallRetryHandler applies it through
 * switchMap. The shared retryCount on the handler decides whether the call is retried immediately,
 * retried after a delay, or abandoned.
 */
package app.voice.call3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PanicCallRetryFunction(val handler: PanicCallRetryHandler) : Function<Throwable, ObservableSource<Long>> {
    override fun apply(throwable: Throwable): ObservableSource<Long> {
        handler.retryCount+=1

        // The count rises before the check. The first error gives 1, which fires at once; errors
        // two to five wait 3 seconds; the sixth gives 6 and fails.
        val trigger: Observable<Long> = when {
            handler.retryCount <= 1 -> {
                handler.log.verbose("PanicCallRetryHandler", "Trying Panic Call immediately")
                Observable.just(0L)
            }
            handler.retryCount <= 5 -> {
                handler.log.verbose("PanicCallRetryHandler", "Retrying Panic Call  in 3 seconds")
                Observable.timer(3, TimeUnit.SECONDS, Schedulers.computation())
            }
            else -> {
                Observable.error(Throwable("End Retry"))
            }
        }

        return trigger.doOnNext(PanicCallAttemptLogger(this))
    }
}
