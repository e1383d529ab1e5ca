/*
 * Logs a network's SSID and its scan-result signal level, in dBm, through the monitor's logger.
 */
package app.device.network

import android.net.wifi.ScanResult

class WifiScanLogger(private val monitor: DeviceMonitor) : (String, ScanResult) -> Unit {
    override fun invoke(_ssid: String, _signal: ScanResult) {
        monitor.log.info("DeviceMonitorService", "[OS Activity] [Wifi] SSID:$_ssid, strength:${_signal.level}")
    }
}
