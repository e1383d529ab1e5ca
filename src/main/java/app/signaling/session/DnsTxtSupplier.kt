package app.signaling.session

/**
 * Resolves the SRV record "_xmpp-client._tcp".
 */
class DnsTxtSupplier(private val domainAutoDiscovery: DomainAutoDiscovery) : q1.a.h.e.q<q1.a.h.b.m<String>> {
    /**
     * This is the last fallback; if it finds nothing, the discovery attempt yields no domain.
     */
    override fun get(): q1.a.h.b.m<String> {
        return domainAutoDiscovery.dnsUtils.lookupSrv("_xmpp-client._tcp")
    }
}
