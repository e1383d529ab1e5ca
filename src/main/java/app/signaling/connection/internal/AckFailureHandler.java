/*
 * Error consumer that runs when an acknowledged send gives up. It logs the failed signal's
 * tracking number and reports the error through the transport callbacks.
 */
package app.signaling.connection.internal;

import com.syvario.uc.core.signaling.signals.Signal;

public final class AckFailureHandler implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    @Override
    public final void accept(Throwable error) {
        SignalSender2 connection = this.connection;
        Signal signal = this.signal;
        SignalSender2.SubscriptionHolder callback = this.callback;
        connection.logger.error("AckSignalingConnection", "Failed to receive a ack after 10 tries for signal with tracking = '" + signal.getStaticHeader().trackingNumber + "'");
        connection.transport.callbacks.notifyError(error);
        // It then drops this send's subscription holder from the sender's set, so failed sends do
        // not pile up there.
        connection.subscriptions.remove(callback);
    }

    public final SignalSender2 connection;
    public final Signal signal;
    public final SignalSender2.SubscriptionHolder callback;
    public AckFailureHandler(SignalSender2 connection, Signal signal, SignalSender2.SubscriptionHolder callback) {
        this.connection = connection;
        this.signal = signal;
        this.callback = callback;
    }
}
