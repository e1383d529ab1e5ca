package app.signaling.connection.internal;

import app.signaling.connection.SignalListener;

import com.syvario.uc.core.signaling.connection.AckWithoutResponseException;
import com.syvario.uc.core.signaling.signals.Signal;

/**
 * Object that can send signals over the connection
 */
public class SignalSender {
    public q1.a.h.c.b_2 ackSubject = q1.a.h.f.a.c.INSTANCE;

    public final ConnectionHolder holder;

    public SignalSender(ConnectionHolder holder) {
        this.holder = holder;
    }

    public void removeListener(SignalListener listener) {
        this.holder.state.session.signalQueue.set.remove(listener);
    }

    /**
     * A signal with a tracking number below 1 gets the next counter value. Type 0 signals cannot
     * be numbered here and throw instead.
     */
    public void send(Signal signal) throws AckWithoutResponseException {
        OrderedSignalState trackNumberHandler = this.holder.state.session;
        int trackingId = signal.getStaticHeader().trackingNumber;
        if (trackingId < 1) {
            if (signal.getStaticHeader().signalType == 0) {
                throw new AckWithoutResponseException();
            }
            // getAndIncrement hands out each number once, even when two threads send at the same
            // time.
            trackingId = trackNumberHandler.trackingCounter.getAndIncrement();
            signal.getStaticHeader().trackingNumber = trackingId;
        }
        trackNumberHandler.signaling.send(signal);
    }
}
