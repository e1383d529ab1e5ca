/*
 * Final step of the discovery fallback chain, invoked lazily through Maybe.defer after the SRV
 * lookup in SrvLookupSupplier finds nothing.
 */
package app.signaling.session

/**
 * Resolves the SRV record "_xmpp-client._tcp".
 */
class DnsTxtSupplier(private val domainAutoDiscovery: DomainAutoDiscovery) : io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Maybe<String>> {
    override fun get(): io.reactivex.rxjava3.core.Maybe<String> {
        return domainAutoDiscovery.dnsUtils.lookupSrv("_xmpp-client._tcp")
    }
}
