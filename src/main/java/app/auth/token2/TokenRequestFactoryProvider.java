package app.auth.token2;

import app.alert2.ServiceName;

public final class TokenRequestFactoryProvider implements n1.a.c {
    public final r1.a.a<ServiceName> provider;

    public TokenRequestFactoryProvider(r1.a.a<ServiceName> serviceProvider) {
        this.provider = serviceProvider;
    }

    @Override
    public Object get() {
        r1.a.a<ServiceName> serviceProvider = this.provider;
        // Builds a new TokenRequestFactory on every call; a null provider fails there, not here.
        return new TokenRequestFactory(serviceProvider);
    }
}
