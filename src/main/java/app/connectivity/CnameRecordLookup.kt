/*
 * Runs a CNAME query for one hostname against one network interface's DNS settings. It is used as
 * an Rx mapping function: each DnsInfo it receives turns into a Flowable of the matching records.
 * It uses the interface's servers and search domains, with no shared cache, and it logs both the
 * search and its result through the owner's logger.
 */
package app.connectivity

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.xbill.DNS.Lookup
import org.xbill.DNS.Type
import org.xbill.DNS.CNAMERecord
import org.xbill.DNS.Record
import org.xbill.DNS.ExtendedResolver

private const val TAG = "UcDnsUtils"

internal class CnameRecordLookup(
    private val owner: DnsRecordLookup,
    private val hostname: String
) : Function<DnsInfo, Flowable<CNAMERecord>> {

    /**
     * Returns an empty Flowable when no records come back, none are CNAMERecord, or the lookup throws.
     * Errors are logged and never reach the stream.
     */
    override fun apply(dnsInfo: DnsInfo): Flowable<CNAMERecord> {
        owner.log.debug(TAG, "Searching ${dnsInfo.interfaceName} ${CNAMERecord::class.java.simpleName} records for $hostname")
        // Stays null when the lookup returns nothing, so the log shows "null" rather than an empty
        // list.
        var records: MutableList<CNAMERecord>? = null
        try {
            val lookup = Lookup(hostname, Type.CNAME)
            val resolver = ExtendedResolver(dnsInfo.servers.toTypedArray())
            // A relative hostname is tried with each search domain of this interface in turn.
            lookup.setSearchPath(*dnsInfo.searchDomains.toTypedArray())
            lookup.setResolver(resolver)
            // With a null cache, results are not stored in dnsjava's shared default cache, so each
            // call queries the servers again.
            lookup.setCache(null)
            lookup.setCredibility(Lookup.TRY_AGAIN)
            // Each query waits up to 3 seconds and is retried twice, so a dead server can hold
            // this call for several seconds.
            resolver.setTimeout(3, 0)
            resolver.setRetries(2)
            // Blocking call; run it off the main thread.
            val rawRecords: Array<Record>? = lookup.run()
            if (rawRecords != null) {
                records = mutableListOf()
                // The answer can contain other record types, so only CNAME records are kept.
                for (record in rawRecords) {
                    if (record is CNAMERecord)
                        records.add(record)
                }
            }
            owner.log.debug(TAG, "Searched ${dnsInfo.interfaceName} ${CNAMERecord::class.java.simpleName} records for $hostname found $records")
            if (records != null && records.isNotEmpty()) {
                return Flowable.fromIterable(records)
            }
        } catch (e: java.lang.Exception) {
            owner.log.error(TAG, "${CNAMERecord::class.java.simpleName} Failed for $hostname", e)
            return Flowable.empty()
        }
        return Flowable.empty()
    }
}
