/*
 * Builds a new DomainAutoDiscovery on each get() from the network service and a DNS record lookup,
 * reading each provider once per call.
 */
package app.signaling.session;

import app.connectivity.DnsRecordLookup;
import app.network.NetworkService;

import javax.inject.Provider;

public final class SessionStateProvider implements dagger.internal.Factory {
    /**
     * Supplies the NetworkService despite its name.
     */
    public final Provider<NetworkService> tokenStoreProvider;
    public final Provider<DnsRecordLookup> dnsRecordLookupProvider;

    public SessionStateProvider(Provider<NetworkService> tokenStoreProvider, Provider<DnsRecordLookup> dnsRecordLookupProvider) {
        this.tokenStoreProvider = tokenStoreProvider;
        this.dnsRecordLookupProvider = dnsRecordLookupProvider;
    }

    @Override
    public Object get() {
        return new DomainAutoDiscovery(this.tokenStoreProvider.get(), this.dnsRecordLookupProvider.get());
    }
}
