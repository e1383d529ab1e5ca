package app.dialpad

import com.syvario.uc.core.signaling.signals.SignalEvent
import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes only events whose type equals 1.
 */
object SignalTypeFilter : Predicate<SignalEvent> {
    override fun test(t: SignalEvent): Boolean {
        // Only signals of type 1 close the dialpad
        return t.type == 1
    }
}
