package app.call.incoming2

import com.syvario.uc.core.signaling.signals.Signal
import io.reactivex.rxjava3.functions.Predicate

object CallSignalTypeFilter : Predicate<Signal> {
    override fun test(t: Signal): Boolean {
        // Accepts only signals whose static header type equals 14; all others are filtered
        // out.
        return t.staticHeader.type == 14
    }
}
