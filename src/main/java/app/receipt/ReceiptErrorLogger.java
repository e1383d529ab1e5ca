/*
 * Consumer that logs a Throwable at error level under the ReadReceiptSenderTask tag, using the
 * shared Logger2 instance.
 */
package app.receipt;

import app.log.Logger2;

import io.reactivex.rxjava3.functions.Consumer;
public final class ReceiptErrorLogger implements Consumer {

    public static final ReceiptErrorLogger INSTANCE = new ReceiptErrorLogger();

    @Override
    public final void accept(Object obj) {
        Logger2.getInstance().error("ReadReceiptSenderTask", "Error", (Throwable) obj);
    }
}
