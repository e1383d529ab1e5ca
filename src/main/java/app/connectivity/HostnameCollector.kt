/*
 * Turns a batch of CNAME records into a Flowable of their target hostnames, in record order.
 * Records with a null target are skipped, so an empty or all-null list yields an empty Flowable.
 */
package app.connectivity

import io.reactivex.rxjava3.kotlin.toFlowable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.xbill.DNS.CNAMERecord

internal class HostnameCollector :
    Function<List<CNAMERecord>, Flowable<String>> {
    override fun apply(records: List<CNAMERecord>): Flowable<String> {
        val list = mutableListOf<String>()
        for (record in records) {
            // toString(true) drops the final dot, so "sip.example.com." becomes "sip.example.com".
            val hostname = record.target?.toString(true)
            if (hostname != null) {
                list.add(hostname)
            }
        }
        return list.toList().toFlowable()
    }
}
