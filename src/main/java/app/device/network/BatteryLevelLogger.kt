/*
 * Logs one battery reading and then unregisters the receiver carried in it, so that receiver
 * delivers nothing after its first logged reading.
 */
package app.device.network

import app.di.providers3.BatteryInformation
import io.reactivex.rxjava3.functions.Consumer

class BatteryLevelLogger(private val monitor: DeviceMonitor) : Consumer<BatteryInformation> {
    override fun accept(batteryInformation: BatteryInformation) {
        monitor.log.info("DeviceMonitorService", "[OS Activity] [Battery] ${batteryInformation.percentage}%")
        monitor.engageBroadcastManager.unregisterReceiver(batteryInformation.broadcastReceiver)
    }
}
