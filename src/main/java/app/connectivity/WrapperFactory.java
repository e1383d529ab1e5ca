/*
 * Wraps the DnsRecordLookup from its provider in a new DnsSrvResolver each time get() is called.
 */
package app.connectivity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WrapperFactory implements Factory {
    public final Provider<DnsRecordLookup> sourceProvider;

    public WrapperFactory(Provider<DnsRecordLookup> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        return new DnsSrvResolver(this.sourceProvider.get());
    }
}
