/*
 * Logs each delivered error under the DeviceMonitorService tag; a value that is not a Throwable
 * makes the cast throw.
 */
package app.device.network

import io.reactivex.rxjava3.functions.Consumer

class MonitorErrorHandler<T>(private val monitor: DeviceMonitor) : Consumer<Any?> {
    override fun accept(o: Any?) {
        monitor.log.error(
            "DeviceMonitorService",
            "Error monitoring device status",
            o as Throwable?
        )
    }
}
