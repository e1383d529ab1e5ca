package app.signaling.connection.internal;

import app.signaling.connection.SignalingCallbackStub;

/**
 * Ends the pending ack subscription on connect or error, so no retries from the previous
 * connection keep running.
 */
public class ConnectionDisposer extends SignalingCallbackStub {

    public final SignalSender holder;

    public ConnectionDisposer(SignalSender holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onConnected() {
        // ackSubject starts as io.reactivex.rxjava3.disposables.Disposable.disposed(), so this call is valid even before any
        // subscription is assigned.
        holder.ackSubject.dispose();
    }

    @Override
    public void onError(Throwable error) {
        holder.ackSubject.dispose();
    }
}
