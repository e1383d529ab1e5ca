/*
 * Mutes the self-created alert for 7 seconds after each send, restarting the countdown on every
 * call.
 */
package app.bririnix

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Timer to disable the self-created alert
 */
class SelfCreatedAlertTimer(private val context: Context) {
    /**
     * Volatile because isAlertEnabled reads it without taking the lock.
     */
    @Volatile
    private var alertEnabled = true
    /** False for 7 seconds after this user sent an event, so the alert it creates does not open again. */
    val isAlertEnabled get() = alertEnabled
    private var timerDisposable: Disposable = Disposable.disposed()
    private var timerGeneration = 0

    @Synchronized
    fun restartTimer() {
        alertEnabled = false
        timerDisposable.dispose()
        // Each restart takes a new generation, so a callback from an older timer cannot re-enable
        // the alert or dispose the newer timer. Restarts at 0s and 5s keep it off until 12s.
        val generation = ++timerGeneration
        timerDisposable = Observable.timer(7L, TimeUnit.SECONDS, Schedulers.io())
            .doOnComplete(Action {
                synchronized(this@SelfCreatedAlertTimer) {
                    if (generation == timerGeneration) timerDisposable.dispose()
                }
            })
            .subscribe(Consumer<Long> {
                synchronized(this@SelfCreatedAlertTimer) {
                    if (generation == timerGeneration) alertEnabled = true
                }
            }, ErrorIgnoringConsumer)

    }

    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            //ignore errors
        }
    }
}
