package app.receipt;

import java.util.concurrent.TimeUnit;

import q1.a.h.e.n;

/**
 * Ignores the error and returns a 2-second delay, so each failure leads to a retry after 2
 * seconds.
 */
public final class ErrorToDelayFunction implements n {

    public static final ErrorToDelayFunction INSTANCE = new ErrorToDelayFunction();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        return q1.a.h.b.s.p0(2L, TimeUnit.SECONDS, q1.a.h.m.a.b);
    }
}
