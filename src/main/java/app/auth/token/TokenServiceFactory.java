/*
 * Creates a TokenService from three providers, which supply a t0, a TokenRequestFactory and a
 * Logger2. Each get() call queries every provider once and returns a newly built service, passing
 * the values in that fixed order.
 */
package app.auth.token;

import app.auth.token2.TokenRequestFactory;
import app.log.Logger2;

import xmpp.reconnect.t0;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenServiceFactory implements Factory<TokenService> {

    public final Provider<t0> dependencyProvider;
    public final Provider<TokenRequestFactory> tokenRequestFactoryProvider;
    public final Provider<Logger2> analyticsProvider;

    public TokenServiceFactory(Provider<t0> dependencyProvider, Provider<TokenRequestFactory> tokenRequestFactoryProvider, Provider<Logger2> analyticsProvider) {
        this.dependencyProvider = dependencyProvider;
        this.tokenRequestFactoryProvider = tokenRequestFactoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public TokenService get() {
        // A null from any of the three providers is passed on unchecked here, unlike the
        // module-backed providers that call requireNonNull.
        return new TokenService(this.dependencyProvider.get(), this.tokenRequestFactoryProvider.get(), this.analyticsProvider.get());
    }
}
