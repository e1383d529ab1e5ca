/*
 * Supplies AuthenticationGate instances, which decide whether an activity other than the
 * authentication screen must send the user to authenticate. Each get() call resolves the
 * connection state, preference and local contact providers and builds a new gate.
 */
package app.login;

import app.connectivity.ConnectionStateSource;
import app.contact.cache.LocalContactService;
import app.settings.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationGateFactory implements Factory<AuthenticationGate> {
    public final Provider<ConnectionStateSource> connectionStateSourceProvider;
    public final Provider<LocalContactService> localContactServiceProvider;
    public final Provider<PreferenceHelper> preferenceHelperProvider;

    /**
     * The parameters put preferences before contacts, unlike the field order. get() follows this
     * parameter order because that is the order AuthenticationGate's constructor takes.
     */
    public AuthenticationGateFactory(Provider<ConnectionStateSource> connectionStateSourceProvider, Provider<PreferenceHelper> preferenceHelperProvider, Provider<LocalContactService> localContactServiceProvider) {
        this.connectionStateSourceProvider = connectionStateSourceProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.localContactServiceProvider = localContactServiceProvider;
    }

    @Override
    public AuthenticationGate get() {
        return new AuthenticationGate(this.connectionStateSourceProvider.get(), this.preferenceHelperProvider.get(), this.localContactServiceProvider.get());
    }
}
