/*
 * Holds the logger, Wi-Fi, memory, battery, CPU and connection sources that the sampler and error
 * handler read, plus a byte-to-megabyte helper.
 */
package app.device.network

import android.net.wifi.WifiManager
import app.device.config.EngageBroadcastManager
import app.di.providers3.CpuSampler
import app.log.Logger2
import app.network.WifiConnectionProvider
import io.reactivex.rxjava3.disposables.Disposable

class DeviceMonitor(
    val log: Logger2, val wifiManager: WifiManager,
    val deviceInformation: DeviceInformation,
    val androidNetworkService: WifiConnectionProvider,
    val batteryBroadcastReceiver: EngageBroadcastHolder,
    val engageBroadcastManager: EngageBroadcastManager,
    val cpuUsageService: CpuSampler
) {
    /**
     * Starts out already disposed, so disposing it before sampling begins does nothing.
     */
    var samplingDisposable: Disposable = Disposable.disposed()

    /**
     * Integer division truncates: 1,572,864 bytes gives 1, not 1.5.
     */
    fun toMegabytes(bytes: Long): Int {
        return (bytes / (1024 * 1024)).toInt()
    }
}
