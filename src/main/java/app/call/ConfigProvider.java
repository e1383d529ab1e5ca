package app.call;

import java.util.Objects;

import app.connectivity.DnsSrvResolver;

/**
 * Dagger factory that passes through the DnsSrvResolver from its provider, failing at once if that
 * provider gives null.
 */
public final class ConfigProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<DnsSrvResolver> dnsSrvResolverProvider;
    public final AppModule module;

    public ConfigProvider(AppModule module, javax.inject.Provider<DnsSrvResolver> dnsSrvResolverProvider) {
        this.module = module;
        this.dnsSrvResolverProvider = dnsSrvResolverProvider;
    }

    @Override
    public Object get() {
        DnsSrvResolver provideDnsSrvResolver = this.dnsSrvResolverProvider.get();
        // A null resolver throws NullPointerException here with this message instead of reaching
        // callers.
        Objects.requireNonNull(provideDnsSrvResolver, "Cannot return null from a non-@Nullable @Provides method");
        return provideDnsSrvResolver;
    }
}
