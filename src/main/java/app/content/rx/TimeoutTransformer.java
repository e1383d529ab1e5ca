package app.content.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;

/**
 * Watches the source for the set timeout; if it expires, onTimeout runs and the original source is
 * then used.
 */
public final class TimeoutTransformer implements Function {
    public final int timeout;
    public final TimeUnit unit;
    public final Action onTimeout;

    public TimeoutTransformer(int timeout, TimeUnit unit, Action onTimeout) {
        this.timeout = timeout;
        this.unit = unit;
        this.onTimeout = onTimeout;
    }

    @Override
    public final Object apply(Object obj) {
        int timeout = this.timeout;
        TimeUnit unit = this.unit;
        Action onTimeout = this.onTimeout;
        q1.a.h.b.h source = (q1.a.h.b.h) obj;
        // onTimeout runs when the timed source fails with a TimeoutException.
        return source.N(timeout, unit, q1.a.h.m.a.b).r().l(q1.a.h.a.a.b_2.a()).d(new TimeoutErrorHandler(onTimeout)).m().g(AlwaysFalsePredicate.INSTANCE).t().y(source);
    }
}
