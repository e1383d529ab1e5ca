package app.log

import app.connectivity.DnsInfo
import q1.a.h.e.n

/**
 * Maps a [DnsInfo] to its search domains.
 */
object ResultPayloadMapper : n<Any, Any?> {

    override fun apply(result: Any): Any? {
        // Throws ClassCastException when given anything other than DnsInfo.
        return (result as DnsInfo).searchDomains
    }

}
