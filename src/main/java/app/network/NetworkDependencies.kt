/*
 * Bundles the Android system services, the logger and the Wi-Fi reader that the network
 * observables share, plus one network request that they register callbacks with.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.PowerManager
import app.log.Logger2

open class NetworkDependencies(
        val context: Context,
        val connectivityManager: ConnectivityManager,
        val log: Logger2,
        val powerManager: PowerManager,
        val wifiManager: WifiManager,
        val androidNetworkService: WifiConnectionProvider
        ) {
    /**
     * Matches networks with the internet capability, and removing NOT_VPN lets VPN networks match
     * as well.
     */
    val networkRequest = NetworkRequest.Builder()
            .addCapability(NET_CAPABILITY_INTERNET)
            .removeCapability(NET_CAPABILITY_NOT_VPN)
            .build()
}
