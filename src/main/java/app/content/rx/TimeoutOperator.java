package app.content.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Action;
import org.reactivestreams.Publisher;

/**
 * Applies TimeoutTransformer to the source through D, handing it the same timeout, unit and
 * callback.
 */
public final class TimeoutOperator implements q1.a.h.b.l {
    public final int timeout;
    public final TimeUnit unit;
    public final Action onTimeout;

    public TimeoutOperator(int timeout, TimeUnit unit, Action onTimeout) {
        this.timeout = timeout;
        this.unit = unit;
        this.onTimeout = onTimeout;
    }

    @Override
    public final Publisher a(q1.a.h.b.h source) {
        int timeout = this.timeout;
        TimeUnit unit = this.unit;
        Action onTimeout = this.onTimeout;
        // Captured into locals so the transformer gets the values that were current when a() ran.
        return source.D(new TimeoutTransformer(timeout, unit, onTimeout));
    }
}
