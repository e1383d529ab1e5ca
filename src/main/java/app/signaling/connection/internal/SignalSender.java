/*
 * Sends signals through the session's signaling connection, giving unnumbered ones a tracking
 * number first, and exposes disconnect and listener removal. ackSubject holds the current ack
 * subscription, which ConnectionDisposer disposes on connect or error.
 */
package app.signaling.connection.internal;

import app.signaling.connection.SignalListener;

import com.syvario.uc.core.signaling.connection.AckWithoutResponseException;
import com.syvario.uc.core.signaling.signals.Signal;

/**
 * Object that can send signals over the connection
 */
public class SignalSender {
    public io.reactivex.rxjava3.disposables.Disposable ackSubject = io.reactivex.rxjava3.disposables.Disposable.disposed();

    public final ConnectionHolder holder;

    public SignalSender(ConnectionHolder holder) {
        this.holder = holder;
    }

    /**
     * Closes the transport; its listeners hear of the close as on any other.
     */
    public void disconnect() {
        this.holder.state.session.signaling.transport.callbacks.reconnect();
    }

    public void removeListener(SignalListener listener) {
        this.holder.state.session.listeners.listeners.remove(listener);
    }

    public void send(Signal signal) throws AckWithoutResponseException {
        OrderedSignalState trackNumberHandler = this.holder.state.session;
        int trackingId = signal.getStaticHeader().trackingNumber;
        // A tracking number below 1 marks the signal as unnumbered, and with sequence 0 the send
        // is refused instead. For example, right after SessionResetter the counter is 1, so two
        // such signals get 1 and 2 and the counter ends at 3.
        if (trackingId < 1) {
            if (signal.getStaticHeader().sequence == 0) {
                throw new AckWithoutResponseException();
            }
            trackingId = trackNumberHandler.trackingCounter.getAndIncrement();
            signal.getStaticHeader().trackingNumber = trackingId;
        }
        trackNumberHandler.signaling.send(signal);
    }
}
