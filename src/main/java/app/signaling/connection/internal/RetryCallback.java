/*
 * Success consumer for an acknowledged send. On each signal it receives, it drops the send's
 * subscription holder from the sender's set, mirroring AckFailureHandler's cleanup on failure.
 */
package app.signaling.connection.internal;

import com.syvario.uc.core.signaling.signals.Signal;

public final class RetryCallback implements io.reactivex.rxjava3.functions.Consumer<Signal> {
    @Override
    public final void accept(Signal signal) {
        SignalSender2 connection = this.connection;
        SignalSender2.SubscriptionHolder callback = this.callback;
        connection.subscriptions.remove(callback);
    }

    public final SignalSender2 connection;
    public final SignalSender2.SubscriptionHolder callback;
    public RetryCallback(SignalSender2 connection, SignalSender2.SubscriptionHolder callback) {
        this.connection = connection;
        this.callback = callback;
    }
}
