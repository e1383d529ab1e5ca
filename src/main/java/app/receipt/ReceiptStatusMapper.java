package app.receipt;

import q1.a.h.e.n;

/**
 * Applies DelayFunction to the stream, so each emission is answered with a 2-second timer.
 */
public final class ReceiptStatusMapper implements n {

    public static final ReceiptStatusMapper INSTANCE = new ReceiptStatusMapper();

    @Override
    public final Object apply(Object obj) {
        return ((q1.a.h.b.s) obj).r(DelayFunction.INSTANCE);
    }
}
