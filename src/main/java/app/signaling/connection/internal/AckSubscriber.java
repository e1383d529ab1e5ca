package app.signaling.connection.internal;

import app.signaling.connection.SignalListener;

import com.syvario.uc.core.signaling.signals.Signal;

/**
 * Emits every received signal, then tags the signal with the session tag and sends it.
 */
public final class AckSubscriber implements q1.a.h.b.j {
    public final SignalSender2 connection;
    public final Signal signal;
    public AckSubscriber(SignalSender2 connection, Signal signal) {
        this.connection = connection;
        this.signal = signal;
    }

    /**
     * Sends the signal and emits every signal seen on the transport after that. The caller filters
     * the emissions for the matching ack.
     */
    @Override
    public final void a(q1.a.h.b.i emitter) {
        SignalSender2 connection = this.connection;
        Signal signal = this.signal;
        SignalListener listener = received -> emitter.d(received);
        ((q1.a.h.f.e.b.f.a) emitter).c(new SignalCanceller(connection, listener));

        connection.transport.listeners.set.add(listener);

        // The session tag is stamped on the outgoing signal, so the reply passes
        // SessionSignalListener's tag check.
        SessionState transport = connection.transport;
        signal.getDynamicHeader().tag = transport.tag;
        transport.callbacks.sendSignal(signal);
    }
}
