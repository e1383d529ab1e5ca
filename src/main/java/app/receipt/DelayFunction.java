package app.receipt;

import java.util.concurrent.TimeUnit;

import q1.a.h.e.n;

/**
 * Returns a 2-second timer regardless of input.
 */
public final class DelayFunction implements n {

    public static final DelayFunction INSTANCE = new DelayFunction();

    @Override
    public final Object apply(Object obj) {
        return q1.a.h.b.s.p0(2L, TimeUnit.SECONDS, q1.a.h.m.a.b);
    }
}
