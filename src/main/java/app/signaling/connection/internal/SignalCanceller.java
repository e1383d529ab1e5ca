/*
 * Cancellable installed by AckSubscriber. When an acknowledged send's stream is disposed or
 * terminates, it removes that stream's listener from the session listener set, so nothing more is
 * emitted to it.
 */
package app.signaling.connection.internal;

import app.signaling.connection.SignalListener;

public final class SignalCanceller implements io.reactivex.rxjava3.functions.Cancellable {

    public final SignalSender2 connection;
    public final SignalListener listener;

    public SignalCanceller(SignalSender2 connection, SignalListener listener) {
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public final void cancel() {
        SignalSender2 connection = this.connection;
        SignalListener signalListener = this.listener;
        connection.transport.listeners.listeners.remove(signalListener);
    }
}
