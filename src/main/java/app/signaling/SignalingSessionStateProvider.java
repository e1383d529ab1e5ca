/*
 * Builds a new SignalAuthenticationService on each get() from a logger and the signaling
 * connection, reading each provider once per call. No instance is cached here, so every call
 * yields a separate service.
 */
package app.signaling;

import app.log.Logger2;
import app.signaling.connection.SignalingConnection;

import javax.inject.Provider;

public final class SignalingSessionStateProvider implements dagger.internal.Factory {
    public final Provider<Logger2> logProvider;
    public final Provider<SignalingConnection> signalingConnectionProvider;

    public SignalingSessionStateProvider(Provider<Logger2> logProvider, Provider<SignalingConnection> signalingConnectionProvider) {
        this.logProvider = logProvider;
        this.signalingConnectionProvider = signalingConnectionProvider;
    }

    @Override
    public Object get() {
        return new SignalAuthenticationService(this.logProvider.get(), this.signalingConnectionProvider.get());
    }
}
