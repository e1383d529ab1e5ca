package app.receipt;

import q1.a.h.e.n;

/**
 * Applies ErrorToDelayFunction to the error stream, so each failure is answered with a 2-second
 * timer.
 */
public final class ReadReceiptFilter implements n {

    public static final ReadReceiptFilter INSTANCE = new ReadReceiptFilter();

    @Override
    public final Object apply(Object obj) {
        return ((q1.a.h.b.s) obj).r(ErrorToDelayFunction.INSTANCE);
    }
}
