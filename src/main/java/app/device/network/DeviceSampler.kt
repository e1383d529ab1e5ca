/*
 * Acts as an RxJava consumer that, for each value it receives, logs average CPU usage and three
 * memory figures in megabytes. It then starts a battery status subscription on the io scheduler,
 * with results and errors going to separate loggers. Finally it finds the scan result whose BSSID
 * matches the current connection and passes it with the SSID to a combining helper.
 */
package app.device.network

import android.net.wifi.ScanResult
import app.util.zipTwoAndMap
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale

// Logs CPU, memory, battery and Wi-Fi status once per received tick.
class DeviceSampler<T>(private val monitor: DeviceMonitor) : Consumer<Any?> {
    override fun accept(o: Any?) {
        // The cast throws ClassCastException for anything but a Long, and the value is not used
        // afterwards.
        o as Long

        monitor.log.info(
            "DeviceMonitorService",
            "[OS Activity] [CPU usage] Vina:" + String.format(
                Locale.US,
                "%.2f",
                monitor.cpuUsageService.averageCpuUsage
            ).toDouble() + "%"
        )
        monitor.batteryBroadcastReceiver.observeBatteryStatus()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(BatteryLevelLogger(monitor), BatteryErrorLogger(monitor))

        val memoryInfo = monitor.deviceInformation.getMemInfo()

        val MFree: Int = monitor.toMegabytes(memoryInfo.freeMemory)
        val pssTotal: Int = monitor.toMegabytes(memoryInfo.memoryUsedBySyvario.toLong())
        val availableMemory: Int = monitor.toMegabytes(memoryInfo.deviceAvailableMemory)
        monitor.log.info(
            "DeviceMonitorService",
            "[OS Activity] [Memory usage] Vina:" + MFree + "MB, used:" + pssTotal + "MB, free:" + availableMemory + "MB"
        )

        val connection = monitor.androidNetworkService.readCurrentConnection()
        val ssid = connection.ssid
        val scanResults: List<ScanResult> = monitor.wifiManager.scanResults
        // Scan result of the access point currently connected to, if any
        val results = scanResults.firstOrNull { res -> res.BSSID == connection.bssid }

        zipTwoAndMap(ssid, results, WifiScanLogger(monitor))
    }
}
