package app.bririnix

import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Timer to disable the self-created alert
 */
class SelfCreatedAlertTimer(private val context: Context) {
    private var alertEnabled = true
    private var timerDisposable: Disposable = Disposable.i()

    fun restartTimer() {
        // Alerts stay disabled until the 7 second timer fires.
        alertEnabled = false
        // Cancels the previous timer so only the latest restart re-enables alerts.
        timerDisposable.dispose()
        // Fires once after 7 seconds on a background scheduler; errors are ignored, so a failed
        // timer leaves alerts disabled.
        timerDisposable = q1.a.h.b.s.p0(7L, TimeUnit.SECONDS, Schedulers.c)
            .z(q1.a.h.f.b.a.d, q1.a.h.f.b.a.d, Action { timerDisposable.dispose() }, q1.a.h.f.b.a.c)
            .f0(Consumer<Long> { alertEnabled = true }, ErrorIgnoringConsumer)

    }

    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            //ignore errors
        }
    }
}
