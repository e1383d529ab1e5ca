/*
 * Delivers incoming signals to the shared listener set. Untracked signals, with sequence 0, go out
 * at once. Tracked ones wait in the state's sorted pending set and are released strictly by
 * tracking number. OrderedSignalState holds the pending set, the next expected number and the
 * listeners, so every dispatcher on one state keeps the same order.
 */
package app.signaling.connection.internal;

import app.log.Logger2;
import app.signaling.connection.SignalListener;

import com.syvario.uc.core.signaling.signals.Signal;

import java.util.Iterator;

public final class OrderedSignalDispatcher implements SignalListener {

    public final OrderedSignalState state;

    public OrderedSignalDispatcher(OrderedSignalState orderedSignalState) {
        this.state = orderedSignalState;
    }

    @Override // app.signaling.connection.SignalListener
    public final void onSignal(Signal signal) {
        OrderedSignalState orderedSignalState = this.state;
        if (signal.getStaticHeader().sequence != 0) {
            // Tracked signals are delivered in tracking-number order; a gap stops delivery until it is filled.
            orderedSignalState.pendingSignals.add(signal);
            // The set is sorted ascending, so the walk sees the lowest number first, and its
            // weakly consistent iterator tolerates the removals below. Example: with expected 3
            // and pending {3, 5}, 3 is delivered and expected becomes 4. Then 5 takes the
            // out-of-order branch and stays pending until 4 arrives.
            Iterator<Signal> it = orderedSignalState.pendingSignals.iterator();
            while (it.hasNext()) {
                Signal pending = it.next();
                int trackingNumber = pending.getStaticHeader().trackingNumber;
                int expected = orderedSignalState.nextTrackingNumber;
                // A number below the expected one was already delivered, so it is dropped with a
                // warning.
                if (trackingNumber < expected) {
                    orderedSignalState.pendingSignals.remove(pending);
                    Logger2 logger = orderedSignalState.logger;
                    StringBuilder message = new StringBuilder("Skipping already received signal with tracking number '");
                    message.append(pending.getStaticHeader().trackingNumber);
                    message.append("'");
                    logger.warn("TrackingSignalingConn", message.toString());
                } else if (trackingNumber == expected) {
                    orderedSignalState.listeners.notifyListeners(new SignalConsumer(pending));
                    orderedSignalState.pendingSignals.remove(pending);
                    orderedSignalState.nextTrackingNumber++;
                } else {
                    Logger2 logger = orderedSignalState.logger;
                    StringBuilder message = new StringBuilder("Received out of order signal with tracking number '");
                    message.append(pending.getStaticHeader().trackingNumber);
                    message.append("'");
                    logger.warn("TrackingSignalingConn", message.toString());
                    // Returning here leaves this signal and any higher ones pending for a later
                    // call.
                    return;
                }
            }
            return;
        }
        orderedSignalState.listeners.notifyListeners(new SignalDispatchTask(signal));
    }
}
