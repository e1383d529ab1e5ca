/*
 * SSID and BSSID of a Wi-Fi connection, both nullable and defaulting to null.
 */
package app.network

data class WifiInformation(val ssid: String? = null, val bssid: String? = null)
