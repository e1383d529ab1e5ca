/*
 * Flowable source behind an acknowledged send, built per signal and re-run on every subscription,
 * so each subscription sends the signal again.
 */
package app.signaling.connection.internal;

import app.signaling.connection.SignalListener;

import com.syvario.uc.core.signaling.signals.Signal;

/**
 * Emits every received signal, then tags the signal with the session tag and sends it.
 */
public final class AckSubscriber implements io.reactivex.rxjava3.core.FlowableOnSubscribe<Signal> {
    public final SignalSender2 connection;
    public final Signal signal;
    public AckSubscriber(SignalSender2 connection, Signal signal) {
        this.connection = connection;
        this.signal = signal;
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.FlowableEmitter<Signal> emitter) {
        SignalSender2 connection = this.connection;
        Signal signal = this.signal;
        SignalListener listener = received -> emitter.onNext(received);
        emitter.setCancellable(new SignalCanceller(connection, listener));

        // The listener is added before sending so a reply that arrives at once is not missed;
        // disposing the stream removes it through SignalCanceller.
        connection.transport.listeners.listeners.add(listener);

        SessionState transport = connection.transport;
        // SessionSignalListener forwards only incoming signals whose text equals this same session
        // tag.
        signal.getDynamicHeader().text = transport.tag;
        transport.callbacks.sendSignal(signal);
    }
}
