/*
 * Holds the state shared while tracked signals are delivered in order.
 */
package app.signaling.connection.internal;

import app.log.Logger2;
import app.signaling.connection.SignalListener;
import app.util.ListenerSet;

import com.syvario.uc.core.signaling.signals.Signal;

import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicInteger;

public class OrderedSignalState {
    /**
     * The set is sorted by tracking number, and the comparator also decides equality, so a second
     * signal with a number already pending is not added.
     */
    public final ConcurrentSkipListSet<Signal> pendingSignals = new ConcurrentSkipListSet<>(TrackingNumberComparator.INSTANCE);
    public AtomicInteger trackingCounter = new AtomicInteger(1);
    /**
     * Starts at 1, so the first tracked signal to be delivered must carry tracking number 1.
     */
    public int nextTrackingNumber = 1;
    public final Logger2 logger;
    public final SignalSender2 signaling;
    public final ListenerSet<SignalListener> listeners;

    public OrderedSignalState(Logger2 logger2, SignalSender2 signalSender2, ListenerSet<SignalListener> listenerSet) {
        this.logger = logger2;
        this.signaling = signalSender2;
        this.listeners = listenerSet;
    }
}
