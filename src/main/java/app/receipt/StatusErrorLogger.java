package app.receipt;

import app.log.Logger2;

import q1.a.h.e.f;

/**
 * Logs a failure while sending status messages, with the error attached.
 */
public final class StatusErrorLogger implements f {

    public static final StatusErrorLogger INSTANCE = new StatusErrorLogger();

    @Override
    public final void accept(Object obj) {
        Logger2.getInstance().error("ReadReceiptSenderTask", "Error while sending status messages.", (Throwable) obj);
    }
}
