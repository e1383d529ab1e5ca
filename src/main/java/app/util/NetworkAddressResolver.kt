/*
 * Finds the device's current IP address by scanning network interfaces and labels the kind of
 * network it is on. getNetworkStatus checks VPN, then Wi-Fi, then cellular interfaces, uses the
 * Wi-Fi SSID from WifiManager as the Wi-Fi label, and otherwise falls back to any non-loopback
 * address. Lookup failures yield empty strings rather than exceptions.
 */
package app.util

import android.net.wifi.WifiManager
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

open class NetworkAddressResolver(private val wifiManager: WifiManager) {

    /**
     * Returns address to label; a VPN address wins even when Wi-Fi is also up, and "" with "Other
     * Network" results when nothing is found.
     */
    fun getNetworkStatus(): Pair<String, String> {
        val vpnAddress = getAddressForInterface("tun0")
        val wifiAddress = getAddressForInterface("wlan0")
        val cellularAddress = getAddressForInterface("rmnet")
        return when {
            vpnAddress.isNotEmpty() -> vpnAddress to "On VPN"
            wifiAddress.isNotEmpty() -> wifiAddress to wifiManager.connectionInfo.ssid
            cellularAddress.isNotEmpty() -> cellularAddress to "On Cellular"
            // Fall back to the first non-loopback address of any interface
            else -> try {
                NetworkInterface.getNetworkInterfaces().asSequence()
                    .flatMap { it.inetAddresses?.asSequence() ?: emptySequence() }
                    .firstOrNull { !it.isLoopbackAddress }
                    ?.hostAddress.orEmpty() to "Other Network"
            } catch (e: Exception) {
                "" to "Other Network"
            }
        }
    }

    /**
     * Matches the name exactly, ignoring case, and returns the first non-loopback IPv4 address;
     * any exception gives "".
     */
    fun getIpv4Address(interfaceName: String): String = try {
        findInterface(interfaceName)
            ?.inetAddresses
            ?.asSequence()
            ?.firstOrNull { address -> !address.isLoopbackAddress && address is Inet4Address }
            ?.hostAddress
            .orEmpty()
    } catch (e: Exception) {
        ""
    }

    /** Whether [ip] is a multicast address; a null or unparsable address is not. */
    fun isMulticastAddress(ip: String?): Boolean = try {
        // getByName may resolve a host name over DNS, and failure returns false.
        ip != null && InetAddress.getByName(ip).isMulticastAddress
    } catch (e: Exception) {
        false
    }

    private fun findInterface(interfaceName: String): NetworkInterface? =
        NetworkInterface.getNetworkInterfaces().asSequence().firstOrNull {
            interfaceName.equals(it.name, ignoreCase = true)
        }

    /**
     * Substring match, so "rmnet" also finds "rmnet_data0"; interfaces without addresses are
     * skipped, and the first non-loopback address may be IPv6.
     */
    private fun getAddressForInterface(interfaceName: String): String = try {
        NetworkInterface.getNetworkInterfaces().asSequence()
            .firstOrNull { it.name.contains(interfaceName) && it.inetAddresses.hasMoreElements() }
            ?.inetAddresses?.asSequence()
            ?.firstOrNull { address -> !address.isLoopbackAddress }
            ?.hostAddress.orEmpty()
    } catch (e: Exception) {
        ""
    }
}
