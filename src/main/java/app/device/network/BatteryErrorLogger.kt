/*
 * Logs a battery-stream error through the monitor's logger, passing the possibly null throwable on
 * unchanged.
 */
package app.device.network

import io.reactivex.rxjava3.functions.Consumer

internal class BatteryErrorLogger(private val monitor: DeviceMonitor) : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        monitor.log.error("DeviceMonitorService", "Error logging battery percentage.", throwable)
    }
}
