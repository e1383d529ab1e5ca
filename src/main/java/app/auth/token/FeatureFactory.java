/*
 * Builds a TokenListenerFactory for injection from four providers, which supply a
 * TokenAuthFactory, a SettingsStore, an XjwtProtocolOrder and a Logger2. The constructor only
 * stores the providers. Each get() call asks all four for a value and passes the values by
 * position to a new TokenListenerFactory, so any sharing of dependencies depends on those
 * providers.
 */
package app.auth.token;

import app.auth.token2.TokenAuthFactory;
import app.log.Logger2;
import app.login.XjwtProtocolOrder;
import app.settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFactory implements Factory<TokenListenerFactory> {

    public final Provider<TokenAuthFactory> bookmarkStoreProvider;
    public final Provider<SettingsStore> clockProvider;
    public final Provider<XjwtProtocolOrder> messageHandlerProvider;
    public final Provider<Logger2> analyticsProvider;

    public FeatureFactory(Provider<TokenAuthFactory> bookmarkStoreProvider, Provider<SettingsStore> clockProvider, Provider<XjwtProtocolOrder> messageHandlerProvider, Provider<Logger2> analyticsProvider) {
        this.bookmarkStoreProvider = bookmarkStoreProvider;
        this.clockProvider = clockProvider;
        this.messageHandlerProvider = messageHandlerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public TokenListenerFactory get() {
        return new TokenListenerFactory(this.bookmarkStoreProvider.get(), this.clockProvider.get(), this.messageHandlerProvider.get(), this.analyticsProvider.get());
    }
}
