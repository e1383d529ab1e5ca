package app.signaling.connection.internal;

import app.device.DeviceInfo;
import app.log.Logger2;
import app.signaling.connection.RawDataListener;
import app.signaling.connection.SignalingListener;
import app.util.ListenerSet;

import r1.a.a;

/**
 * Creates a new SignalingConnection from its four dependencies on each get call, in the order the
 * constructor expects: signaling listeners, raw data listeners, device info and logger.
 */
public final class SignalingConnectionProvider implements n1.a.c {
    public final a<ListenerSet<SignalingListener>> signalingListenersProvider;
    public final a<ListenerSet<RawDataListener>> rawDataListenersProvider;
    public final a<DeviceInfo> deviceInfoProvider;
    public final a<Logger2> loggerProvider;

    public SignalingConnectionProvider(a<ListenerSet<SignalingListener>> signalingListenersProvider, a<ListenerSet<RawDataListener>> rawDataListenersProvider, a<DeviceInfo> deviceInfoProvider, a<Logger2> loggerProvider) {
        this.signalingListenersProvider = signalingListenersProvider;
        this.rawDataListenersProvider = rawDataListenersProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        ListenerSet<SignalingListener> signalingListeners = this.signalingListenersProvider.get();
        ListenerSet<RawDataListener> rawDataListeners = this.rawDataListenersProvider.get();
        DeviceInfo deviceInfo = this.deviceInfoProvider.get();
        Logger2 logger2 = this.loggerProvider.get();
        return new SignalingConnection(signalingListeners, rawDataListeners, deviceInfo, logger2);
    }
}
