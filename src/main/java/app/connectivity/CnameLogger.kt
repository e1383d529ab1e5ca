/*
 * Rx consumer that logs each received CNAME string through the owning DnsRecordLookup's logger.
 */
package app.connectivity

import io.reactivex.rxjava3.functions.Consumer

private const val TAG = "UcDnsUtils"

internal class CnameLogger(private val owner: DnsRecordLookup) : Consumer<String> {
    override fun accept(cname: String) {
        owner.log.debug(TAG, "Using CNAME $cname")
    }
}
