/*
 * Creates a new SignalSender2 on each get and wires it to its session. A ResetTask joins the
 * session callbacks and an AckSignalHandler joins the signal listeners, so every get adds one more
 * of each to that session.
 */
package app.signaling.connection.internal;

import app.log.Logger2;

import javax.inject.Provider;

public final class SignalSenderProvider2 implements dagger.internal.Factory {
    public final Provider<Logger2> loggerProvider;
    public final Provider<SessionState> transportProvider;

    public SignalSenderProvider2(Provider<Logger2> loggerProvider, Provider<SessionState> transportProvider) {
        this.loggerProvider = loggerProvider;
        this.transportProvider = transportProvider;
    }

    @Override
    public Object get() {
        Logger2 logger2 = this.loggerProvider.get();
        SessionState signalingSession = this.transportProvider.get();
        SignalSender2 signalSender2 = new SignalSender2(logger2, signalingSession);
        signalingSession.callbacks.addListener(new ResetTask(signalSender2));
        signalingSession.listeners.listeners.add(new AckSignalHandler(signalSender2));
        return signalSender2;
    }
}
