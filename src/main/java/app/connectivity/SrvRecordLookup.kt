/*
 * Runs an SRV query for one hostname against one network interface's DNS settings. It is used as
 * an Rx function, so a stream of DnsInfo items fans out into each interface's SRV records. It
 * builds a resolver from that interface's servers, applies its search domains, skips the shared
 * cache and logs the query and what was found.
 */
package app.connectivity

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.xbill.DNS.Lookup
import org.xbill.DNS.Type
import org.xbill.DNS.SRVRecord
import org.xbill.DNS.Record
import org.xbill.DNS.ExtendedResolver

private const val TAG = "UcDnsUtils"

internal class SrvRecordLookup(
    private val owner: DnsRecordLookup,
    private val hostname: String
) : Function<DnsInfo, Flowable<SRVRecord>> {
    /**
     * Returns an empty Flowable when no records come back, none are SRVRecord, or the lookup throws.
     * Errors are logged and never reach the stream.
     */
    override fun apply(dnsInfo: DnsInfo): Flowable<SRVRecord> {
        owner.log.debug(TAG, "Searching ${dnsInfo.interfaceName} ${SRVRecord::class.java.simpleName} records for $hostname")
        // Null when run() gives no answer, which the debug log prints as "null".
        var records: MutableList<SRVRecord>? = null
        try {
            val lookup = Lookup(hostname, Type.SRV)
            val resolver = ExtendedResolver(dnsInfo.servers.toTypedArray())
            // A relative hostname such as "_sip._tcp" is completed with each search domain in
            // turn.
            lookup.setSearchPath(*dnsInfo.searchDomains.toTypedArray())
            lookup.setResolver(resolver)
            // No shared cache is used, so a changed SRV record shows up on the next call.
            lookup.setCache(null)
            lookup.setCredibility(Lookup.TRY_AGAIN)
            // Timeout is 3 seconds per query with 2 retries, which bounds how long this blocking
            // call can stall.
            resolver.setTimeout(3, 0)
            resolver.setRetries(2)
            // Blocks the calling thread until the resolver answers or gives up.
            val rawRecords: Array<Record>? = lookup.run()
            if (rawRecords != null) {
                records = mutableListOf()
                // Answers can hold other record types, so only SRVRecord instances are passed on.
                for (record in rawRecords) {
                    if (record is SRVRecord)
                        records.add(record)
                }
            }
            owner.log.debug(TAG, "Searched ${dnsInfo.interfaceName} ${SRVRecord::class.java.simpleName} records for $hostname found $records")
            if (records != null && records.isNotEmpty()) {
                return Flowable.fromIterable(records)
            }
        } catch (e: java.lang.Exception) {
            owner.log.error(TAG, "${SRVRecord::class.java.simpleName} Failed for $hostname", e)
            return Flowable.empty()
        }
        return Flowable.empty()
    }

}
