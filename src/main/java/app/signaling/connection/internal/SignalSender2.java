/*
 * Sends signals over the session, either directly or with an acknowledgement wait. Untracked
 * signals, with sequence 0, go straight to the session stamped with its tag, and so does any
 * signal while connected is false. Other signals are flagged as needing an acknowledgement and
 * watched by an Rx pipeline that retries after an 800 ms timeout. Pending waits live in
 * subscriptions, which ResetTask disposes and replaces.
 */
package app.signaling.connection.internal;

import app.call.events.CallFlag;
import app.log.Logger2;

import com.syvario.uc.core.signaling.signals.Signal;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SignalSender2 {
    public final Logger2 logger;
    public final SessionState transport;
    public io.reactivex.rxjava3.disposables.CompositeDisposable subscriptions = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    public boolean connected;

    /**
     * Lets the subscription join subscriptions; subscription must be set before dispose or
     * isDisposed is called, since both call through to it.
     */
    public static class SubscriptionHolder implements io.reactivex.rxjava3.disposables.Disposable {
        public io.reactivex.rxjava3.disposables.Disposable subscription;

        public SubscriptionHolder(ResetTask resetTask) {
        }

        @Override
        public void dispose() {
            this.subscription.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.subscription.isDisposed();
        }
    }

    public SignalSender2(Logger2 logger2, SessionState signalingSession) {
        this.logger = logger2;
        this.transport = signalingSession;
    }

    public void send(Signal signal) {
        if (signal.getStaticHeader().sequence == 0 || !this.connected) {
            SessionState signalingSession = this.transport;
            Objects.requireNonNull(signalingSession);
            signal.getDynamicHeader().text = signalingSession.tag;
            signalingSession.callbacks.sendSignal(signal);
            return;
        }
        // This assignment replaces every existing flag bit rather than adding one.
        signal.getStaticHeader().flags = CallFlag.ACKNOWLEDGEMENT_REQUIRED.getFlag();
        SubscriptionHolder subscriptionHolder = new SubscriptionHolder(null);
        io.reactivex.rxjava3.disposables.Disposable subscription = subscriptionHolder.subscription = io.reactivex.rxjava3.core.Flowable.<Signal>create(new AckSubscriber(this, signal), io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER).filter(UntrackedSignalMatcher.INSTANCE).filter(new SignalIdMatcher(signal)).timeout(800, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io()).retryWhen(new AckPipelineMapper(this)).firstOrError().subscribe(new RetryCallback(this, subscriptionHolder), new AckFailureHandler(this, signal, subscriptionHolder));
        this.subscriptions.add(subscriptionHolder);
        // If the wait already ended during subscribe, the holder is removed again so subscriptions
        // does not keep finished entries.
        if (subscription.isDisposed()) {
            this.subscriptions.remove(subscriptionHolder);
        }
    }
}
