package app.log

import app.connectivity.DnsInfo
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a [DnsInfo] to its search domains.
 */
object ResultPayloadMapper : Function<Any, Any?> {

    override fun apply(result: Any): Any? {
        // Throws ClassCastException when given anything other than DnsInfo.
        return (result as DnsInfo).searchDomains
    }

}
