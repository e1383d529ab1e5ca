/*
 * Creates a DnsCacheCleaner around the NetworkService from its single provider, building a new
 * cleaner on every get() call.
 */
package app.connectivity;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.network.NetworkService;

public final class RepositoryFactory implements Factory {
    public final Provider<NetworkService> dataSourceProvider;

    public RepositoryFactory(Provider<NetworkService> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        return new DnsCacheCleaner(this.dataSourceProvider.get());
    }
}
