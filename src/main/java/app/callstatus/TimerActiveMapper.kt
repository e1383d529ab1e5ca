/*
 * Ignores the Boolean and returns the call tracker's timer Flowable, so each emission becomes a
 * stream of timer text.
 */
package app.callstatus

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

class TimerActiveMapper(val statusBar: CallStatusBar) : Function<Boolean, Flowable<String>> {
    override fun apply(active: Boolean): Flowable<String> {
        return statusBar.callTimerService.observeCallTimer()
    }
}
