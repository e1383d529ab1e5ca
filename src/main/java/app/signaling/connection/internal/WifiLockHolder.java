/*
 * Owns one Wi-Fi lock created from the system WifiManager and releases it with a log line.
 */
package app.signaling.connection.internal;

import android.net.wifi.WifiManager;

import app.log.Logger2;

public class WifiLockHolder {
    public final Logger2 logger;
    public final WifiManager.WifiLock lock;
    public WifiLockHolder(Logger2 logger, WifiManager wifiManager) {
        this.logger = logger;
        WifiManager.WifiLock wifiLock = wifiManager.createWifiLock(1, "SignalingWiFiLock");
        this.lock = wifiLock;
        // With reference counting off, a single release() frees the lock regardless of how many
        // acquire() calls came before.
        wifiLock.setReferenceCounted(false);
    }

    public void release() {
        this.logger.info("SignalingWiFiLockManager", "Releasing WiFi lock");
        lock.release();
    }

}
