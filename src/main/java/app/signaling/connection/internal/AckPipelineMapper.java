package app.signaling.connection.internal;

import q1.a.h.f.b.a;

/**
 * Emits the growing wait times between ack attempts and logs each one.
 */
public final class AckPipelineMapper implements q1.a.h.e.n {
    @Override
    public final Object apply(Object obj) {
        SignalSender2 connection = this.connection;
        q1.a.h.b.h source = (q1.a.h.b.h) obj;
        int bufferSize = q1.a.h.b.h.b_4;
        // Overflow check on the last value of the range, start 1 plus count 9 minus 1.
        if ((long) 1 + 8 > 2147483647L) {
            throw new IllegalArgumentException("Integer overflow");
        }
        q1.a.h.b.h delays = new q1.a.h.f.e.b.m0(1, 9).w(TimeoutScaler.INSTANCE);
        AckTimeoutLogger timeoutLogger = new AckTimeoutLogger(connection);
        q1.a.h.e.f<Object> emptyConsumer = a.d;
        q1.a.h.e.a emptyAction = a.c;
        return delays.p(timeoutLogger, emptyConsumer, emptyAction, emptyAction);
    }

    public final SignalSender2 connection;
    public AckPipelineMapper(SignalSender2 connection) {
        this.connection = connection;
    }
}
