/*
 * Creates a new WifiLockHolder, and with it a new Wi-Fi lock, on every get() call from the
 * injected logger and WifiManager. Each holder owns its own lock, so releasing one holder leaves
 * the locks of other holders untouched.
 */
package app.signaling.connection.internal;

import android.net.wifi.WifiManager;

import app.log.Logger2;

public final class WifiLockProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<Logger2> loggerProvider;
    public final javax.inject.Provider<WifiManager> wifiManagerProvider;

    public WifiLockProvider(javax.inject.Provider<Logger2> loggerProvider, javax.inject.Provider<WifiManager> wifiManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.wifiManagerProvider = wifiManagerProvider;
    }

    @Override
    public Object get() {
        WifiLockHolder service = new WifiLockHolder(loggerProvider.get(), wifiManagerProvider.get());
        return service;
    }
}
