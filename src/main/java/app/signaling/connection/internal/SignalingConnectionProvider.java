/*
 * Hands out a new UdpConnection on each request and looks up all four providers again every time,
 * so two calls never share a connection object, even when the providers return shared listener
 * sets.
 */
package app.signaling.connection.internal;

import app.device.FeatureFlags;
import app.log.Logger2;
import app.signaling.connection.RawDataListener;
import app.signaling.connection.SignalingListener;
import app.util.ListenerSet;

import javax.inject.Provider;

/**
 * Creates a new UdpConnection from its four dependencies on each get call, in the order the
 * constructor expects: signaling listeners, raw data listeners, feature flags and logger.
 */
public final class SignalingConnectionProvider implements dagger.internal.Factory {
    public final Provider<ListenerSet<SignalingListener>> signalingListenersProvider;
    public final Provider<ListenerSet<RawDataListener>> rawDataListenersProvider;
    /**
     * Supplies the FeatureFlags that are passed as the connection's third constructor argument.
     */
    public final Provider<FeatureFlags> deviceInfoProvider;
    public final Provider<Logger2> loggerProvider;

    public SignalingConnectionProvider(Provider<ListenerSet<SignalingListener>> signalingListenersProvider, Provider<ListenerSet<RawDataListener>> rawDataListenersProvider, Provider<FeatureFlags> deviceInfoProvider, Provider<Logger2> loggerProvider) {
        this.signalingListenersProvider = signalingListenersProvider;
        this.rawDataListenersProvider = rawDataListenersProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // No value is checked for null here; whatever the providers return goes to the constructor
        // as is.
        ListenerSet<SignalingListener> signalingListeners = this.signalingListenersProvider.get();
        ListenerSet<RawDataListener> rawDataListeners = this.rawDataListenersProvider.get();
        FeatureFlags deviceInfo = this.deviceInfoProvider.get();
        Logger2 logger2 = this.loggerProvider.get();
        return new UdpConnection(signalingListeners, rawDataListeners, deviceInfo, logger2);
    }
}
