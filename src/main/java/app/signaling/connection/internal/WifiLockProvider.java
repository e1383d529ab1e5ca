package app.signaling.connection.internal;

import android.net.wifi.WifiManager;

import app.log.Logger2;

/**
 * A new lock holder on every get(); each holder owns its own WiFi lock.
 */
public final class WifiLockProvider implements n1.a.c {
    public final r1.a.a<Logger2> loggerProvider;
    public final r1.a.a<WifiManager> wifiManagerProvider;

    public WifiLockProvider(r1.a.a<Logger2> loggerProvider, r1.a.a<WifiManager> wifiManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.wifiManagerProvider = wifiManagerProvider;
    }

    @Override
    public Object get() {
        WifiLockHolder service = new WifiLockHolder(loggerProvider.get(), wifiManagerProvider.get());
        return service;
    }
}
