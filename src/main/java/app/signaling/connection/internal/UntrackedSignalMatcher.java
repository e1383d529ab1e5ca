/*
 * Predicate matching signals whose sequence is 0, the same value for which SignalSender refuses
 * unnumbered sends and AckSignalHandler skips acks.
 */
package app.signaling.connection.internal;

import com.syvario.uc.core.signaling.signals.Signal;

public final class UntrackedSignalMatcher implements io.reactivex.rxjava3.functions.Predicate {
    public static final UntrackedSignalMatcher INSTANCE = new UntrackedSignalMatcher();

    @Override
    public final boolean test(Object obj) {
        return ((Signal) obj).getStaticHeader().sequence == 0;
    }
}
