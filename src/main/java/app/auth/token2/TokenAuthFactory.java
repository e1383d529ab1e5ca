/*
 * Builds TokenAuthResponse objects from a service name taken from the injected provider and a
 * packet id from the caller. Any null is rejected with a NullPointerException that names an
 * argument index.
 */
package app.auth.token2;

import javax.inject.Provider;

import app.alert2.ServiceName;

public class TokenAuthFactory {
    public final Provider<ServiceName> serviceProvider;

    public TokenAuthFactory(Provider<ServiceName> serviceProvider) {
        this.serviceProvider = requireArgument(serviceProvider, 1);
    }

    public TokenAuthResponse create(String packetId) {
        // The provider is queried on every call. A null service reports index 1 and a null
        // packetId reports index 2.
        return new TokenAuthResponse(requireArgument(serviceProvider.get(), 1), requireArgument(packetId, 2));
    }

    public static <T> T requireArgument(T instance, int i) {
        if (instance == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + i);
        }
        return instance;
    }
}
