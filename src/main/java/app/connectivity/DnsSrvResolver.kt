package app.connectivity

import y1.c.a.e1.s.a
import y1.c.a.e1.s.c

/**
 * The Smack DNS resolver over the device's own DNS look-ups: the SRV target host of a name, with the
 * XMPP client port.
 */
class DnsSrvResolver(private val dnsRecordLookup: DnsRecordLookup) : a {
    override fun lookupSRVRecords(name: String): List<c> {
        val host = dnsRecordLookup.lookupSrv(name).blockingGet() ?: return emptyList()
        return listOf(c(host, 5222))
    }
}
