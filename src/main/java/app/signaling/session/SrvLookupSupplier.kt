package app.signaling.session

/**
 * Resolves the SRV record "_xmpp-client._tcp.vcxmpp", falling back to [DnsTxtSupplier] when none is found.
 */
class SrvLookupSupplier(private val domainAutoDiscovery: DomainAutoDiscovery) : io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Maybe<String>> {
    /**
     * The empty result of the first lookup is replaced by the deferred lookup, which only runs
     * when needed.
     */
    override fun get(): io.reactivex.rxjava3.core.Maybe<String> {
        return domainAutoDiscovery.dnsUtils.lookupSrv("_xmpp-client._tcp.vcxmpp")
                .switchIfEmpty(io.reactivex.rxjava3.core.Maybe.defer(DnsTxtSupplier(domainAutoDiscovery)))
    }
}
