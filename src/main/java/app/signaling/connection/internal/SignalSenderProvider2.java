package app.signaling.connection.internal;

import app.log.Logger2;

import r1.a.a;

/**
 * Builds the sender and attaches its listeners to the session.
 */
public final class SignalSenderProvider2 implements n1.a.c {
    public final a<Logger2> loggerProvider;
    public final a<SignalingSession> transportProvider;

    public SignalSenderProvider2(a<Logger2> loggerProvider, a<SignalingSession> transportProvider) {
        this.loggerProvider = loggerProvider;
        this.transportProvider = transportProvider;
    }

    @Override
    public Object get() {
        Logger2 logger2 = this.loggerProvider.get();
        SignalingSession signalingSession = this.transportProvider.get();
        SignalSender2 signalSender2 = new SignalSender2(logger2, signalingSession);
        // The reset listener is added before the acknowledgement handler, so the sender sees
        // connect events on this session.
        signalingSession.signalEvents.addListener(new ResetTask(signalSender2));
        signalingSession.connectionListeners.listeners.add(new AckSignalHandler(signalSender2));
        return signalSender2;
    }
}
