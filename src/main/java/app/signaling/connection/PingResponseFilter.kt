/*
 * Keeps only signals whose static header sequence equals 16777218 and drops all others.
 */
package app.signaling.connection

import com.syvario.uc.core.signaling.signals.Signal
import io.reactivex.rxjava3.functions.Predicate

object PingResponseFilter : Predicate<Signal> {
    override fun test(t: Signal) = t.staticHeader.sequence == 16777218
}
