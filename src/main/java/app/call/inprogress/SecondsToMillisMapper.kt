/*
 * Maps tick n to n+1 seconds in milliseconds, so tick 0 gives 1000.
 */
package app.call.inprogress

import io.reactivex.rxjava3.functions.Function

class SecondsToMillisMapper<T, R>(val timer: CallTimer) : Function<T, R> {
    override fun apply(t: T): R {
        return ((t as Long + 1L) * timer.secondMillis) as R
    }
}
