package app.auth.token2;

import app.alert2.ServiceName;

/**
 * The provider may be null here; TokenAuthFactory rejects it on first get().
 */
public final class TokenAuthFactoryProvider implements n1.a.c {
    public final r1.a.a<ServiceName> provider;

    public TokenAuthFactoryProvider(r1.a.a<ServiceName> serviceProvider) {
        this.provider = serviceProvider;
    }

    @Override
    public Object get() {
        r1.a.a<ServiceName> serviceProvider = this.provider;
        // Builds a new TokenAuthFactory on every call and shares the same provider.
        return new TokenAuthFactory(serviceProvider);
    }
}
