/*
 * Holds one full-mode Wi-Fi lock for the connection, taken and dropped through acquireLock and
 * releaseLock, with a debug log each time.
 */
package app.connection

import android.net.wifi.WifiManager
import app.log.Logger2

open class WifiLockManager(private val log: Logger2, wifiManager: WifiManager) {
    private val wifiLock: WifiManager.WifiLock

    init {
        this.wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "AcmeXmppWifiLock")
        // The lock is not reference-counted, so one release frees it however many acquires came
        // before.
        this.wifiLock.setReferenceCounted(false)
    }

    open fun acquireLock() {
        log.debug(TAG, "Acquiring Connection WiFi lock")
        wifiLock.acquire()
    }

    open fun releaseLock() {
        log.debug(TAG, "Releasing Connection WiFi lock")
        wifiLock.release()
    }

    companion object {

        private const val TAG = "ConnectionWiFiLockManager"
    }

}
