/*
 * Formats summed milliseconds as timer text; for example, 3725000 becomes "01:02:05".
 */
package app.call.inprogress

import io.reactivex.rxjava3.functions.Function

class TimerFormatMapper<T, R>(val timer: CallTimer) : Function<T, R> {
    override fun apply(t: T): R {
        return timer.formatElapsed(t as Long) as R
    }
}
