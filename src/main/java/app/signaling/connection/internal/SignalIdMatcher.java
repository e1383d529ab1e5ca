package app.signaling.connection.internal;

import com.syvario.uc.core.signaling.signals.Signal;

/**
 * Matches signals that carry the same tracking number as the given signal.
 */
public final class SignalIdMatcher implements io.reactivex.rxjava3.functions.Predicate {
    @Override
    public final boolean test(Object obj) {
        return ((Signal) obj).getStaticHeader().trackingNumber == this.signal.getStaticHeader().trackingNumber;
    }

    public final Signal signal;
    public SignalIdMatcher(Signal signal) {
        this.signal = signal;
    }
}
