package app.signaling.session;

import app.connectivity.DnsRecordLookup;
import app.network.NetworkService;

import r1.a.a;

/**
 * Creates a new DomainAutoDiscovery from the network service and DNS lookup on every get().
 */
public final class SessionStateProvider implements n1.a.c {
    public final a<NetworkService> tokenStoreProvider;
    public final a<DnsRecordLookup> dnsRecordLookupProvider;

    public SessionStateProvider(a<NetworkService> tokenStoreProvider, a<DnsRecordLookup> dnsRecordLookupProvider) {
        this.tokenStoreProvider = tokenStoreProvider;
        this.dnsRecordLookupProvider = dnsRecordLookupProvider;
    }

    @Override
    public Object get() {
        return new DomainAutoDiscovery(this.tokenStoreProvider.get(), this.dnsRecordLookupProvider.get());
    }
}
