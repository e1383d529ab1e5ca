package app.call;

import java.util.Objects;

/**
 * Passes through the resolver from the graph.
 */
public final class ConfigProvider implements n1.a.c {
    public final r1.a.a<DnsSrvResolver> dnsSrvResolverProvider;
    public final AppModule module;

    public ConfigProvider(AppModule module, r1.a.a<DnsSrvResolver> dnsSrvResolverProvider) {
        this.module = module;
        this.dnsSrvResolverProvider = dnsSrvResolverProvider;
    }

    @Override
    public Object get() {
        DnsSrvResolver provideDnsSrvResolver = this.dnsSrvResolverProvider.get();
        // Throws instead of returning null, because the binding is non-nullable.
        Objects.requireNonNull(provideDnsSrvResolver, "Cannot return null from a non-@Nullable @Provides method");
        return provideDnsSrvResolver;
    }
}
