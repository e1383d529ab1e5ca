/*
 * Shared error consumer for the history acknowledgement chain. It logs the throwable under the
 * HistoricalReadReceiptPersister tag; a non-Throwable argument would fail the cast.
 */
package app.receipt.handler.dispatch;

import app.log.Logger2;

public final class ReceiptErrorLogger implements io.reactivex.rxjava3.functions.Consumer {
    public static final ReceiptErrorLogger INSTANCE = new ReceiptErrorLogger();

    @Override public final void accept(Object p1) {
        Logger2.getInstance().error("HistoricalReadReceiptPersister", "Error", (Throwable) p1);
    }
}
