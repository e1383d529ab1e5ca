/*
 * Consumer that logs a Throwable under the ReadReceiptSenderTask tag with a message about failing
 * to send status messages.
 */
package app.receipt;

import app.log.Logger2;

import io.reactivex.rxjava3.functions.Consumer;
public final class StatusErrorLogger implements Consumer {

    public static final StatusErrorLogger INSTANCE = new StatusErrorLogger();

    @Override
    public final void accept(Object obj) {
        Logger2.getInstance().error("ReadReceiptSenderTask", "Error while sending status messages.", (Throwable) obj);
    }
}
