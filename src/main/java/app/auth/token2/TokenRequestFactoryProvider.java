/*
 * Supplies a new TokenRequestFactory on each get(), and all of them share one service-name
 * provider. A null provider fails in the TokenRequestFactory constructor.
 */
package app.auth.token2;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.alert2.ServiceName;

public final class TokenRequestFactoryProvider implements Factory {
    public final Provider<ServiceName> provider;

    public TokenRequestFactoryProvider(Provider<ServiceName> serviceProvider) {
        this.provider = serviceProvider;
    }

    @Override
    public Object get() {
        Provider<ServiceName> serviceProvider = this.provider;
        return new TokenRequestFactory(serviceProvider);
    }
}
