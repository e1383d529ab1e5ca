/*
 * Runs one discovery pass per trigger, ignoring the trigger value: CNAME lookups over each dnsInfo
 * entry, then SRV fallbacks, emitting at most one hostname.
 */
package app.signaling.session

import app.connectivity.CnameLogger
import app.connectivity.CnameRecordLookup
import app.connectivity.HostnameCollector
import io.reactivex.rxjava3.core.Observable

/**
 * Looks up the "autodiscovervcxmpp" CNAME record, falling back to [SrvLookupSupplier] when none is found.
 */
class CnameDiscoveryFunction(private val domainAutoDiscovery: DomainAutoDiscovery) : io.reactivex.rxjava3.functions.Function<Long, Observable<String>> {
    override fun apply(networkInfo: Long): Observable<String> {
        val dnsUtils = domainAutoDiscovery.dnsUtils
        // toList waits for every parallel lookup before HostnameCollector and firstElement pick a
        // hostname; defer starts the fallback only when this comes up empty.
        return dnsUtils.dnsInfo.parallel()
                .runOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .flatMap(CnameRecordLookup(dnsUtils, "autodiscovervcxmpp"))
                .sequential().toList()
                .flatMapPublisher(HostnameCollector())
                .firstElement()
                .doOnSuccess(CnameLogger(dnsUtils))
                .switchIfEmpty(io.reactivex.rxjava3.core.Maybe.defer(SrvLookupSupplier(domainAutoDiscovery)))
                .toObservable()
    }
}
