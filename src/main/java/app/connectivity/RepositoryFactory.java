package app.connectivity;

import app.network.NetworkService;

/**
 * Wraps the NetworkService from dataSourceProvider in a new DnsCacheCleaner on each call.
 */
public final class RepositoryFactory implements n1.a.c {
    public final r1.a.a<NetworkService> dataSourceProvider;

    public RepositoryFactory(r1.a.a<NetworkService> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        return new DnsCacheCleaner(this.dataSourceProvider.get());
    }
}
