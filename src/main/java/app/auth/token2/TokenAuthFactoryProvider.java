/*
 * Supplies a new TokenAuthFactory on each get(), and every one shares the same service-name
 * provider. A null provider fails in the TokenAuthFactory constructor with argument index 1.
 */
package app.auth.token2;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.alert2.ServiceName;

public final class TokenAuthFactoryProvider implements Factory {
    public final Provider<ServiceName> provider;

    public TokenAuthFactoryProvider(Provider<ServiceName> serviceProvider) {
        this.provider = serviceProvider;
    }

    @Override
    public Object get() {
        Provider<ServiceName> serviceProvider = this.provider;
        return new TokenAuthFactory(serviceProvider);
    }
}
