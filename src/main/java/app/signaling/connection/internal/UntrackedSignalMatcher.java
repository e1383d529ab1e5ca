package app.signaling.connection.internal;

import com.syvario.uc.core.signaling.signals.Signal;

public final class UntrackedSignalMatcher implements q1.a.h.e.p {
    public static final UntrackedSignalMatcher INSTANCE = new UntrackedSignalMatcher();

    @Override
    public final boolean test(Object obj) {
        return ((Signal) obj).getStaticHeader().signalType == 0;
    }
}
