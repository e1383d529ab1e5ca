/*
 * Adds two Long inputs; in the timer, these are the elapsed start time and the tick milliseconds.
 */
package app.call.inprogress

import io.reactivex.rxjava3.functions.BiFunction

class LongSumFunction<T1, T2, R> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        return (t2 as Long + t1 as Long) as R
    }
}
