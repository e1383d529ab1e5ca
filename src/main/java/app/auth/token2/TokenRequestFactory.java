/*
 * Builds TokenAuthRequest objects from the service name supplied by the injected provider. A null
 * provider is rejected at construction, and a null provided value is rejected on each create();
 * both throw a NullPointerException naming argument index 1.
 */
package app.auth.token2;

import javax.inject.Provider;

import app.alert2.ServiceName;

public class TokenRequestFactory {
    public final Provider<ServiceName> serviceProvider;

    public TokenRequestFactory(Provider<ServiceName> serviceProvider) {
        this.serviceProvider = requireArgument(serviceProvider, 1);
    }

    public TokenAuthRequest create() {
        return new TokenAuthRequest(requireArgument(serviceProvider.get(), 1));
    }

    public static <T> T requireArgument(T instance, int i) {
        if (instance == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + i);
        }
        return instance;
    }
}
