package app.signaling.connection.internal;

import app.signaling.connection.SignalListener;

public final class ListenerRegistrar implements q1.a.h.b.j {
    public final SignalSender connection;
    public ListenerRegistrar(SignalSender connection) {
        this.connection = connection;
    }

    /**
     * The canceller is set before the listener is added, so disposing the emitter always removes
     * the listener.
     */
    @Override
    public final void a(q1.a.h.b.i emitter) {
        SignalSender connection = this.connection;
        SignalListener listener = signal -> emitter.d(signal);
        ListenerCanceller canceller = new ListenerCanceller(connection, listener);
        ((q1.a.h.f.e.b.f.a) emitter).c(canceller);
        connection.holder.state.session.signalQueue.set.add(listener);
    }
}
