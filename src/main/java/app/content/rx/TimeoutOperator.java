package app.content.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Action;
import org.reactivestreams.Publisher;

/**
 * Applies TimeoutTransformer to the source through publish, handing it the same timeout, unit and
 * callback.
 */
public final class TimeoutOperator implements io.reactivex.rxjava3.core.FlowableTransformer {
    public final int timeout;
    public final TimeUnit unit;
    public final Action onTimeout;

    public TimeoutOperator(int timeout, TimeUnit unit, Action onTimeout) {
        this.timeout = timeout;
        this.unit = unit;
        this.onTimeout = onTimeout;
    }

    @Override
    public final Publisher apply(io.reactivex.rxjava3.core.Flowable source) {
        int timeout = this.timeout;
        TimeUnit unit = this.unit;
        Action onTimeout = this.onTimeout;
        // Captured into locals so the transformer gets the values that were current when apply() ran.
        return source.publish(new TimeoutTransformer(timeout, unit, onTimeout));
    }
}
