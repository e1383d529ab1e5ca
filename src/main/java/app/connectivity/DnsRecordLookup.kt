package app.connectivity

import android.net.ConnectivityManager
import app.log.Logger2
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe

/**
 * DNS look-ups over the resolvers of every network the device is on: [dnsInfo] gives each
 * network's DNS servers and search domains, [lookupSrv] the target host of an SRV record.
 */
open class DnsRecordLookup(
    private val connectivityManager: ConnectivityManager,
    val log: Logger2
) {

    /** The resolver settings of each network with DNS servers, read anew on every subscription. */
    val dnsInfo: Flowable<DnsInfo> = Flowable.defer {
        Flowable.fromIterable(connectivityManager.allNetworks.mapNotNull { network ->
            val properties = connectivityManager.getLinkProperties(network) ?: return@mapNotNull null
            val servers = properties.dnsServers.mapNotNull { it.hostAddress }
            if (servers.isEmpty()) return@mapNotNull null
            val searchDomains = properties.domains?.split(',', ' ')?.filter { it.isNotBlank() } ?: emptyList()
            DnsInfo(properties.interfaceName, searchDomains, servers)
        })
    }

    /**
     * The target host (without the final dot) of the SRV record [name] with the lowest priority,
     * from the first network that has one; empty when none has.
     */
    fun lookupSrv(name: String): Maybe<String> {
        return dnsInfo
            .concatMapSingle { info ->
                Flowable.just(info).concatMap(SrvRecordLookup(this@DnsRecordLookup, name)).toList()
            }
            .filter { it.isNotEmpty() }
            .firstElement()
            .flatMap { records ->
                val best = records.minByOrNull { it.priority }
                if (best == null) Maybe.empty() else Maybe.just(best.target.toString(true))
            }
    }
}
