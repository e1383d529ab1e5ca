/*
 * Shared stateless consumer that casts its input to Throwable and logs it as an error under the
 * MessageDetailsPresenter tag through Logger2.
 */
package app.ui.chat.details.presenter;

import app.log.Logger2;

import io.reactivex.rxjava3.functions.Consumer;

public final class ConnectionErrorLogger implements Consumer {
    public static final ConnectionErrorLogger instance = new ConnectionErrorLogger();

    @Override
    public final void accept(Object obj) {
        Logger2 logger2 = Logger2.getInstance();
        logger2.error("MessageDetailsPresenter", "Error while processing connection status change", (Throwable) obj);
    }
}
