/*
 * Turns Wi-Fi network-state broadcasts into a stream of WifiInformation values for an RxJava
 * Observable. Each subscription registers its own BroadcastReceiver and unregisters it through the
 * emitter's cancellable when the subscription is disposed. On every matching broadcast the
 * receiver checks that the active network uses Wi-Fi. It then logs the metered flag, the SSID,
 * every non-loopback interface address, the signal strength and the BSSID, and emits the
 * connection details only when a BSSID is present.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import app.util.coalesce
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Cancellable
import java.net.NetworkInterface
import java.util.Collections

class NetworkChangeObservable(private val networkDeps: NetworkDependencies) : ObservableOnSubscribe<WifiInformation> {

    override fun subscribe(emitter: ObservableEmitter<WifiInformation>) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                    val cm = networkDeps.connectivityManager
                    val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                    // Broadcasts for other transports are ignored without emitting, and so are
                    // broadcasts with no active network, where getNetworkCapabilities yields null.
                    if (capabilities?.hasTransport(TRANSPORT_WIFI) == true) {
                        val ssid = networkDeps.androidNetworkService.readCurrentConnection()
                        if (networkDeps.connectivityManager.isActiveNetworkMetered) {
                            networkDeps.log.info(NETWORKBROADCASTRECEIVER_TAG, "[NetworkInfo][ActiveNetworkMetered]")
                        }
                        ssid.ssid?.let { ssid ->
                            networkDeps.log.info(NETWORKBROADCASTRECEIVER_TAG, "[NetworkInfo][SSID] $ssid")
                        }
                        // This walks every interface on the device, not only the Wi-Fi one, so
                        // addresses from other interfaces are logged as well.
                        for (intf in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                            for (addr in Collections.list(intf.inetAddresses)) {
                                if (!addr.isLoopbackAddress) {
                                    // drop the IPv6 scope suffix
                                    val sAddr = if (addr.hostAddress.contains("%")) {
                                        // For example fe80::1%wlan0 becomes fe80::1, and addresses
                                        // without a percent sign pass through unchanged.
                                        addr.hostAddress.substring(0, addr.hostAddress.indexOf("%"))
                                    } else {
                                        addr.hostAddress
                                    }
                                    networkDeps.log.info(NETWORKBROADCASTRECEIVER_TAG,
                                            "[OS Activity] [Network Interface] ${intf.displayName} $sAddr")
                                    networkDeps.log.info(NETWORKBROADCASTRECEIVER_TAG, "[NetworkInfo][IP] $sAddr")
                                }
                            }
                        }

                        // A failing scanResults read is replaced by an empty list, which leaves
                        // apInfo null, so no strength line is logged.
                        val results = try {
                            networkDeps.wifiManager.scanResults
                        } catch (e: Exception) {
                            listOf<ScanResult>()
                        }
                        val apInfo = results.find { result ->
                            result.BSSID == networkDeps.androidNetworkService.readCurrentConnection().bssid
                        }
                        apInfo?.let {
                            // The strength is scaled against the level with the largest magnitude,
                            // with 1.0 given to coalesce for when there are no results. With
                            // levels -50 and -80, maxLevel is -80.0 and a current level of -50
                            // gives 62.
                            val maxLevel = coalesce(results.maxByOrNull { kotlin.math.abs(it.level) }?.level?.toDouble(), 1.0)
                            val percent = ((apInfo.level.toDouble() / maxLevel) * 100).toInt()
                            networkDeps.log.info(NETWORKBROADCASTRECEIVER_TAG, "[NetworkInfo][WifiStrength] $percent%")
                        }
                        ssid.bssid?.let {
                            networkDeps.log.info(NETWORKBROADCASTRECEIVER_TAG, "[NetworkInfo][BSSID] $it")
                            // Emission happens only here, so a connection without a BSSID is
                            // logged but never reaches subscribers.
                            emitter.onNext(ssid)
                        }
                    }
                }
            }
        }

        emitter.setCancellable(object : Cancellable {
            override fun cancel() {
                networkDeps.context.unregisterReceiver(receiver)
            }
        })

        // Registration comes after setCancellable, so disposing the subscription unregisters this
        // same receiver.
        networkDeps.context.registerReceiver(receiver, IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION))
    }

    companion object {
        const val NETWORKBROADCASTRECEIVER_TAG = "NetworkBroadcastReceiv"
    }


}
