/*
 * Chooses the access point text: the Wi-Fi BSSID when the network is connected and location is
 * enabled, a request-location message when it is connected without location, and otherwise an
 * empty string.
 */
package app.about

import app.network.NetworkInformation
import app.network.WifiInformation
import io.reactivex.rxjava3.functions.Function3

class AboutLocationCombiner(private val presenter: AboutPresenterImpl): Function3<WifiInformation, NetworkInformation, Boolean, String>{
    override fun apply(wifi: WifiInformation, networkInfo: NetworkInformation, isLocationEnabled: Boolean) = when{
        // A null BSSID still yields an empty string, so the row never shows null.
        networkInfo.connected && isLocationEnabled -> wifi.bssid ?: ""
        networkInfo.connected -> presenter.aboutResources.getRequestLocationForApMacAddressMessage()
        else -> ""
    }
}
