/*
 * Builds a ConnectionStateSource, the connection-state type that ControllerFactory,
 * SessionManagerFactory, ScopeFactory and ActivityFactory take as input, from a SettingsStore, a
 * SignalingConnection and an XmppConnectionComponentService.
 */
package app.connectivity;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.connection.XmppConnectionComponentService;
import app.settings.SettingsStore;
import app.signaling.connection.SignalingConnection;

public final class AuthGatewayFactory implements Factory {
    public final Provider<SettingsStore> serviceProvider;
    public final Provider<SignalingConnection> dataProvider;
    public final Provider<XmppConnectionComponentService> gatewayProvider;

    public AuthGatewayFactory(Provider<SettingsStore> serviceProvider, Provider<SignalingConnection> dataProvider, Provider<XmppConnectionComponentService> gatewayProvider) {
        this.serviceProvider = serviceProvider;
        this.dataProvider = dataProvider;
        this.gatewayProvider = gatewayProvider;
    }

    @Override
    public Object get() {
        // Each call creates a new instance and asks the providers in argument order: settings,
        // then signaling connection, then XMPP component service.
        return new ConnectionStateSource(this.serviceProvider.get(), this.dataProvider.get(), this.gatewayProvider.get());
    }
}
