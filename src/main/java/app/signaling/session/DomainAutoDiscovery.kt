/*
 * Bundles the network service and DNS lookup that domain discovery needs.
 */
package app.signaling.session

import app.connectivity.DnsRecordLookup
import app.network.NetworkService

open class DomainAutoDiscovery(val networkService: NetworkService, val dnsUtils: DnsRecordLookup)
