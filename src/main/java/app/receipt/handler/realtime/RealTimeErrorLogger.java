/*
 * Shared error consumer for the real-time acknowledgement chain. It logs the throwable under the
 * RealTimeHandler tag.
 */
package app.receipt.handler.realtime;

import app.log.Logger2;

public final class RealTimeErrorLogger implements io.reactivex.rxjava3.functions.Consumer {
    public static final RealTimeErrorLogger INSTANCE = new RealTimeErrorLogger();

    @Override public final void accept(Object p1) {
        Logger2.getInstance().error("RealTimeHandler", "Error", (Throwable) p1);
    }
}
