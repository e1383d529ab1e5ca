/*
 * Passes only signals whose header sequence is 16777220 or 33554436; LoginResultMapper treats the
 * first as success.
 */
package app.signaling.connection

import com.syvario.uc.core.signaling.signals.Signal
import io.reactivex.rxjava3.functions.Predicate

object LoginSignalFilter : Predicate<Signal> {
    override fun test(signal: Signal): Boolean =
        signal.staticHeader.sequence == 16777220 ||
                signal.staticHeader.sequence == 33554436
}
