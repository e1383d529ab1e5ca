package app.device.network

import q1.a.h.e.f

internal class BatteryErrorLogger(private val monitor: DeviceMonitor) : f<Throwable> {
    /**
     * The throwable may be null and is passed on unchanged.
     */
    override fun accept(throwable: Throwable?) {
        monitor.log.error("DeviceMonitorService", "Error logging battery percentage.", throwable)
    }
}
