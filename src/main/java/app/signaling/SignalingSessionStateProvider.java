package app.signaling;

import app.log.Logger2;
import app.signaling.connection.SignalingConnection;

import r1.a.a;

/**
 * Creates a new SignalAuthenticationService from the logger and connection on every get().
 */
public final class SignalingSessionStateProvider implements n1.a.c {
    public final a<Logger2> logProvider;
    public final a<SignalingConnection> signalingConnectionProvider;

    public SignalingSessionStateProvider(a<Logger2> logProvider, a<SignalingConnection> signalingConnectionProvider) {
        this.logProvider = logProvider;
        this.signalingConnectionProvider = signalingConnectionProvider;
    }

    @Override
    public Object get() {
        return new SignalAuthenticationService(this.logProvider.get(), this.signalingConnectionProvider.get());
    }
}
