/*
 * Assembles a TokenExpirationWatcher from six providers: the connection service, the settings
 * store, the logger, the JWT parser, the clock provider and the token service. The factory keeps
 * no watcher state of its own. Every get() call resolves all six providers again and builds a new
 * watcher.
 */
package app.auth.token;

import app.call.ClockProvider;
import app.connection.ConnectionService;
import app.log.Logger2;
import app.settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<TokenExpirationWatcher> {

    public final Provider<ConnectionService> listenerProvider;
    public final Provider<SettingsStore> clockProvider;
    public final Provider<Logger2> analyticsProvider;
    public final Provider<JwtTokenParser> jwtTokenParserProvider;
    public final Provider<ClockProvider> sessionProvider2;
    public final Provider<TokenService> tokenServiceProvider;

    public SessionFactory(Provider<ConnectionService> listenerProvider, Provider<SettingsStore> clockProvider, Provider<Logger2> analyticsProvider, Provider<JwtTokenParser> jwtTokenParserProvider, Provider<ClockProvider> sessionProvider2, Provider<TokenService> tokenServiceProvider) {
        this.listenerProvider = listenerProvider;
        this.clockProvider = clockProvider;
        this.analyticsProvider = analyticsProvider;
        this.jwtTokenParserProvider = jwtTokenParserProvider;
        this.sessionProvider2 = sessionProvider2;
        this.tokenServiceProvider = tokenServiceProvider;
    }

    @Override
    public TokenExpirationWatcher get() {
        // Arguments go by position in this order. The clockProvider field yields the
        // SettingsStore, while sessionProvider2 yields the ClockProvider.
        return new TokenExpirationWatcher(this.listenerProvider.get(), this.clockProvider.get(), this.analyticsProvider.get(), this.jwtTokenParserProvider.get(), this.sessionProvider2.get(),
                this.tokenServiceProvider.get());
    }
}
