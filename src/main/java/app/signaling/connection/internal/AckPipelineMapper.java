/*
 * Retry-timing function for acknowledged sends: it pairs each item arriving on the given Flowable
 * with the next of nine delays, waits that long, then logs the wait.
 */
package app.signaling.connection.internal;

import io.reactivex.rxjava3.internal.functions.Functions;

/**
 * Emits the growing wait times between ack attempts and logs each one.
 */
public final class AckPipelineMapper implements io.reactivex.rxjava3.functions.Function {
    @Override
    public final Object apply(Object obj) {
        SignalSender2 connection = this.connection;
        io.reactivex.rxjava3.core.Flowable source = (io.reactivex.rxjava3.core.Flowable) obj;
        if ((long) 1 + 8 > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Integer overflow");
        }
        // Each delay is the attempt number times 800 ms, from 800 up to 7200 ms; for example, the
        // third incoming item waits 2400 ms.
        io.reactivex.rxjava3.core.Flowable delays = io.reactivex.rxjava3.core.Flowable.range(1, 9).map(TimeoutScaler.INSTANCE);
        AckTimeoutLogger timeoutLogger = new AckTimeoutLogger(connection);
        // zipWith completes once nine items have been paired, and concatMap runs the waits one
        // after another so two retries never overlap.
        return source.zipWith(delays, (error, delay) -> delay).concatMap(delay -> io.reactivex.rxjava3.core.Flowable.just(delay).delay((Integer) delay, java.util.concurrent.TimeUnit.MILLISECONDS)).doOnNext(timeoutLogger);
    }

    public final SignalSender2 connection;
    public AckPipelineMapper(SignalSender2 connection) {
        this.connection = connection;
    }
}
