package app.signaling.connection.internal;

import app.call.events.CallFlag;
import app.log.Logger2;

import com.syvario.uc.core.signaling.signals.Signal;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Sends signals, waiting for acknowledgement on tracked ones while connected.
 */
public class SignalSender2 {
    public final Logger2 logger;
    public final SignalingSession transport;
    public q1.a.h.c.a subscriptions = new q1.a.h.c.a();
    public boolean connected;

    /**
     * Forwards dispose and f to the subscription assigned after construction, which lets callbacks
     * built before it exists refer to it.
     */
    public static class SubscriptionHolder implements q1.a.h.c.b_2 {
        public q1.a.h.c.b_2 subscription;

        public SubscriptionHolder(ResetTask resetTask) {
        }

        @Override
        public void dispose() {
            this.subscription.dispose();
        }

        @Override
        public boolean f() {
            return this.subscription.f();
        }
    }

    public SignalSender2(Logger2 logger2, SignalingSession signalingSession) {
        this.logger = logger2;
        this.transport = signalingSession;
    }

    public void send(Signal signal) {
        // Untracked signals, and all signals while not connected, go out once with the current
        // session id and no acknowledgement wait.
        if (signal.getStaticHeader().sequence == 0 || !this.connected) {
            SignalingSession signalingSession = this.transport;
            Objects.requireNonNull(signalingSession);
            signal.getDynamicHeader().sessionId = signalingSession.sessionId;
            signalingSession.signalEvents.send(signal);
            return;
        }
        // Setting the flag replaces any flags already on the header.
        signal.getStaticHeader().flags = CallFlag.ACKNOWLEDGEMENT_REQUIRED.getFlag();
        SubscriptionHolder subscriptionHolder = new SubscriptionHolder(null);
        // Waits up to 800 ms for a matching acknowledgement, with retry and failure callbacks that
        // both hold the same holder.
        q1.a.h.c.b_2 subscription = subscriptionHolder.subscription = new q1.a.h.f.e.b.f<>(new AckSubscriber(this, signal), q1.a.h.b.a.BUFFER).q(ActionRouter.INSTANCE).q(new SignalIdMatcher(signal)).N(800, TimeUnit.MILLISECONDS, q1.a.h.m.a.c).F(new AckPipelineMapper(this)).s().u(new RetryCallback(this, subscriptionHolder), new AckFailureHandler(this, signal, subscriptionHolder));
        this.subscriptions.c(subscriptionHolder);
        // If the chain is already finished at this point, the holder is taken out of the container
        // straight away.
        if (((q1.a.h.f.d.g) subscription).f()) {
            this.subscriptions.a(subscriptionHolder);
        }
    }
}
