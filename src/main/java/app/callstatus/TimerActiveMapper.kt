package app.callstatus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Switches to the live call-timer text stream.
 */
class TimerActiveMapper(val statusBar: CallStatusBar) : Function<Boolean, Observable<String>> {
    override fun apply(active: Boolean): Observable<String> {
        return statusBar.callTimerService.observeCallTimer()
    }
}
