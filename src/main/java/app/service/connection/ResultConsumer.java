package app.service.connection;

import app.handlers.ParcelableMessage;

import q1.a.h.c.b_2;
import q1.a.h.e.f;

/**
 * When invoked, sends the held payload over the connection; the disposable argument is ignored.
 */
public final class ResultConsumer implements f<b_2> {
    public final XmppServiceConnection connection;
    public final ParcelableMessage payload;

    public ResultConsumer(XmppServiceConnection connection, ParcelableMessage message) {
        this.connection = connection;
        this.payload = message;
    }

    @Override
    public void accept(b_2 disposable) {
        connection.sendPayload(payload);
    }
}
