/*
 * Consumer that sends its stored payload through the connection's sendPayload whenever it receives
 * a Disposable. The Disposable itself is ignored, so each call sends the same payload again.
 */
package app.service.connection;

import app.handlers.ParcelableMessage;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class ResultConsumer implements Consumer<Disposable> {
    public final XmppServiceConnection connection;
    public final ParcelableMessage payload;

    public ResultConsumer(XmppServiceConnection connection, ParcelableMessage message) {
        this.connection = connection;
        this.payload = message;
    }

    @Override
    public void accept(Disposable disposable) {
        connection.sendPayload(payload);
    }
}
