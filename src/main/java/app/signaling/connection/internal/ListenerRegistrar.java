/*
 * Flowable source that emits every signal delivered to the session listener set for as long as the
 * subscription lives.
 */
package app.signaling.connection.internal;

import app.signaling.connection.SignalListener;
import com.syvario.uc.core.signaling.signals.Signal;

public final class ListenerRegistrar implements io.reactivex.rxjava3.core.FlowableOnSubscribe<Signal> {
    public final SignalSender connection;
    public ListenerRegistrar(SignalSender connection) {
        this.connection = connection;
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.FlowableEmitter<Signal> emitter) {
        SignalSender connection = this.connection;
        SignalListener listener = signal -> emitter.onNext(signal);
        ListenerCanceller canceller = new ListenerCanceller(connection, listener);
        // Each subscription registers its own listener, and cancelling that subscription removes
        // exactly that listener and no other.
        emitter.setCancellable(canceller);
        connection.holder.state.session.listeners.listeners.add(listener);
    }
}
