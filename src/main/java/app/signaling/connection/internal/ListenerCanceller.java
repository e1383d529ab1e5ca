package app.signaling.connection.internal;

import app.signaling.connection.SignalListener;

public final class ListenerCanceller implements q1.a.h.e.e {
    public final SignalSender connection;
    public final SignalListener listener;
    public ListenerCanceller(SignalSender connection, SignalListener listener) {
        this.connection = connection;
        this.listener = listener;
    }

    /**
     * Removes the listener from the ordered queue when the subscriber disposes.
     */
    @Override
    public final void cancel() {
        this.connection.holder.state.session.signalQueue.set.remove(this.listener);
    }
}
