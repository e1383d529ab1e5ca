/*
 * Transport listener that resets per-session tracking on every connection: pending signals are
 * dropped and numbering restarts.
 */
package app.signaling.connection.internal;

import app.signaling.connection.SignalingCallbackStub;

import java.util.concurrent.atomic.AtomicInteger;

public class SessionResetter extends SignalingCallbackStub {

    public final OrderedSignalState session;

    public SessionResetter(OrderedSignalState session) {
        super();
        this.session = session;
    }

    @Override
    public void onConnected() {
        this.session.pendingSignals.clear();
        // With a fresh counter at 1, the next unnumbered signal that SignalSender sends gets
        // tracking number 1.
        this.session.trackingCounter = new AtomicInteger(1);
        this.session.nextTrackingNumber = 1;
    }
}
