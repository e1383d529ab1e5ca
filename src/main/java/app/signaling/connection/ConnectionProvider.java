/*
 * Builds a SignalingConnection from seven injected providers and wires it into the signaling stack
 * before handing it out. Each get() call creates a new connection, then a StateSignalListener that
 * joins the session's signal listeners. It also creates a ConnectionCallbacks object that hears
 * both transport state changes and the connection's own listener events. Callers therefore receive
 * a connection that is already subscribed on both paths.
 */
package app.signaling.connection;

import app.webrtc.session.MediaSessionManager;
import app.voice.call3.VoiceCurrentCallList;
import app.signaling.connection.internal.SignalSender;
import app.signaling.di.DeviceContext;
import app.device.network.DeviceInformation;
import app.log.Logger2;
import app.network.NetworkService;

public final class ConnectionProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<SignalSender> holderProvider;
    public final javax.inject.Provider<MediaSessionManager> signalingProvider;
    public final javax.inject.Provider<DeviceContext> timerProvider;
    public final javax.inject.Provider<DeviceInformation> eventBusProvider;
    public final javax.inject.Provider<Logger2> loggerProvider;
    public final javax.inject.Provider<VoiceCurrentCallList> wifiProvider;
    public final javax.inject.Provider<NetworkService> taskProvider;

    public ConnectionProvider(javax.inject.Provider<SignalSender> holderProvider, javax.inject.Provider<DeviceContext> timerProvider, javax.inject.Provider<MediaSessionManager> signalingProvider, javax.inject.Provider<DeviceInformation> eventBusProvider, javax.inject.Provider<Logger2> loggerProvider, javax.inject.Provider<VoiceCurrentCallList> wifiProvider, javax.inject.Provider<NetworkService> taskProvider) {
        this.holderProvider = holderProvider;
        this.timerProvider = timerProvider;
        this.signalingProvider = signalingProvider;
        this.eventBusProvider = eventBusProvider;
        this.loggerProvider = loggerProvider;
        this.wifiProvider = wifiProvider;
        this.taskProvider = taskProvider;
    }

    @Override
    public Object get() {
        // Arguments follow SignalingConnection's constructor order, not this class's field order,
        // and each provider is read once per call.
        SignalingConnection connection = new SignalingConnection(holderProvider.get(), timerProvider.get(), signalingProvider.get(), eventBusProvider.get(), loggerProvider.get(), wifiProvider.get(), taskProvider.get());
        StateSignalListener signalListener = new StateSignalListener(connection);
        // Registration waits until the connection is fully built, because the listener holds the
        // connection it reports into.
        connection.sender.holder.state.session.listeners.listeners.add(signalListener);
        ConnectionCallbacks callbacks = new ConnectionCallbacks(connection);
        // The same callbacks object is registered twice: with the transport for connect,
        // disconnect and error events, and on the next line with the connection's own listener
        // set.
        connection.sender.holder.state.session.signaling.transport.callbacks.addListener(callbacks);
        connection.listeners.listeners.add(callbacks);
        return connection;
    }
}
