/*
 * Cancellable that removes one listener from the session listener set. ListenerRegistrar installs
 * it so that disposing a signal stream stops deliveries to that stream's listener.
 */
package app.signaling.connection.internal;

import app.signaling.connection.SignalListener;

public final class ListenerCanceller implements io.reactivex.rxjava3.functions.Cancellable {
    public final SignalSender connection;
    public final SignalListener listener;
    public ListenerCanceller(SignalSender connection, SignalListener listener) {
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public final void cancel() {
        this.connection.holder.state.session.listeners.listeners.remove(this.listener);
    }
}
