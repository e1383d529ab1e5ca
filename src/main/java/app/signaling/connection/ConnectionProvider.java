package app.signaling.connection;

import app.webrtc.session.MediaSessionManager;
import app.voice.call3.VoiceCurrentCallList;
import app.signaling.connection.internal.SignalSender;
import app.signaling.di.DeviceContext;
import app.device.network.DeviceInformation;
import app.log.Logger2;
import app.network.NetworkService;

/**
 * Builds a SignalingConnection and wires its listeners before handing it out, so no signal or
 * lifecycle event arrives before the listeners are in place.
 */
public final class ConnectionProvider implements n1.a.c {
    public final r1.a.a<SignalSender> holderProvider;
    public final r1.a.a<MediaSessionManager> signalingProvider;
    public final r1.a.a<DeviceContext> timerProvider;
    public final r1.a.a<DeviceInformation> eventBusProvider;
    public final r1.a.a<Logger2> loggerProvider;
    public final r1.a.a<VoiceCurrentCallList> wifiProvider;
    public final r1.a.a<NetworkService> taskProvider;

    public ConnectionProvider(r1.a.a<SignalSender> holderProvider, r1.a.a<DeviceContext> timerProvider, r1.a.a<MediaSessionManager> signalingProvider, r1.a.a<DeviceInformation> eventBusProvider, r1.a.a<Logger2> loggerProvider, r1.a.a<VoiceCurrentCallList> wifiProvider, r1.a.a<NetworkService> taskProvider) {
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
        SignalingConnection connection = new SignalingConnection(holderProvider.get(), timerProvider.get(), signalingProvider.get(), eventBusProvider.get(), loggerProvider.get(), wifiProvider.get(), taskProvider.get());
        StateSignalListener signalListener = new StateSignalListener(connection);
        // The state listener goes into the ordered signal queue, so it sees signals after
        // tracking-number ordering.
        connection.sender.holder.state.session.signalQueue.set.add(signalListener);
        ConnectionCallbacks callbacks = new ConnectionCallbacks(connection);
        // The same callbacks object is registered twice: for transport lifecycle events and in the
        // connection's own listener set.
        connection.sender.holder.state.session.signaling.transport.callbacks.addListener(callbacks);
        connection.listeners.set.add(callbacks);
        return connection;
    }
}
