/*
 * DNS configuration: an optional interface name, search domains and server addresses.
 */
package app.connectivity

data class DnsInfo(
    val interfaceName: String?,
    val searchDomains: List<String>,
    val servers: List<String>
)
