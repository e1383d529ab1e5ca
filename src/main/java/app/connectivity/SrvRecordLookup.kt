package app.connectivity

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.xbill.DNS.Lookup
import org.xbill.DNS.Type
import y1.h.a.a2
import y1.h.a.r1_2
import y1.h.a.z

private const val TAG = "UcDnsUtils"

internal class SrvRecordLookup(
    private val owner: DnsRecordLookup,
    private val hostname: String
) : Function<DnsInfo, Flowable<a2>> {
    /**
     * Returns an empty Flowable when no records come back, none are a2, or the lookup throws.
     * Errors are logged and never reach the stream.
     */
    override fun apply(dnsInfo: DnsInfo): Flowable<a2> {
        owner.log.debug(TAG, "Searching ${dnsInfo.interfaceName} ${a2::class.java.simpleName} records for $hostname")
        var records: MutableList<a2>? = null
        try {
            val lookup = Lookup(hostname, Type.SRV)
            // The resolver queries only the servers of this interface, so each network is searched
            // on its own.
            val resolver = z(dnsInfo.servers.toTypedArray())
            lookup.j(dnsInfo.searchDomains.toTypedArray())
            lookup.setResolver(resolver)
            lookup.h(null)
            lookup.i(Lookup.TRY_AGAIN)
            resolver.c(3, 0)
            resolver.c = 2
            val rawRecords: Array<r1_2>? = lookup.g()
            if (rawRecords != null) {
                records = mutableListOf()
                for (record in rawRecords) {
                    // Records of any other type in the answer are skipped.
                    if (record is a2)
                        records.add(record)
                }
            }
            owner.log.debug(TAG, "Searched ${dnsInfo.interfaceName} ${a2::class.java.simpleName} records for $hostname found $records")
            if (records != null && records.isNotEmpty()) {
                return Flowable.fromIterable(records)
            }
        } catch (e: java.lang.Exception) {
            owner.log.error(TAG, "${a2::class.java.simpleName} Failed for $hostname", e)
            return Flowable.empty()
        }
        return Flowable.empty()
    }

}
