/*
 * Reads the current Wi-Fi connection into a WifiInformation, and returns an empty one when Wi-Fi
 * is off or there is no connection info. A usable BSSID is saved to settings on each read. When
 * the reported BSSID is missing, empty or equal to one of two fixed addresses, the last saved one
 * is used instead.
 */
package app.network

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.settings.SettingsStore
import app.util.coalesce

class WifiConnectionProvider(
  val connectivityManager: ConnectivityManager,
  private val configurationRepository: SettingsStore,
  private val wifiManager: WifiManager) {

  fun readCurrentConnection(): WifiInformation {
    val information = wifiManager.connectionInfo
        ?.takeIf { wifiManager.isWifiEnabled }
        ?.let {
          var macAddress = it.bssid
              ?.takeUnless { mac -> mac == "02:00:00:00:00:00" || mac == "00:00:00:00:00:00" }
          if (!macAddress.isNullOrEmpty()) {
            configurationRepository.putSetting(LAST_REPORTED_AP_MAC_ADDRESS, macAddress)
          } else {
            // fall back to the last access point address that was reported
            val setting = configurationRepository.getSetting(LAST_REPORTED_AP_MAC_ADDRESS)
            macAddress = if (setting.isPresent) setting.get() else null
          }
          val ssid = it.ssid
              ?.let {
                when {
                  // The literal <unknown ssid> is mapped to null, so it is treated like a missing
                  // SSID.
                  it == "<unknown ssid>" -> null
                  else -> it
                }
              }
          WifiInformation(ssid, macAddress)
        }
    return information.coalesce(WifiInformation())
  }

  companion object {
    private const val LAST_REPORTED_AP_MAC_ADDRESS = "lastReportedAPMACAddress"
  }
}
