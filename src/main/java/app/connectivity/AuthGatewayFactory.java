package app.connectivity;

import app.connection.XmppConnectionComponentService;
import app.settings.SettingsStore;
import app.signaling.connection.SignalingConnection;

/**
 * Builds a ConnectionStateSource from settings, the signaling connection and the XMPP component
 * service, one instance per get() call.
 */
public final class AuthGatewayFactory implements n1.a.c {
    public final r1.a.a<SettingsStore> serviceProvider;
    public final r1.a.a<SignalingConnection> dataProvider;
    public final r1.a.a<XmppConnectionComponentService> gatewayProvider;

    public AuthGatewayFactory(r1.a.a<SettingsStore> serviceProvider, r1.a.a<SignalingConnection> dataProvider, r1.a.a<XmppConnectionComponentService> gatewayProvider) {
        this.serviceProvider = serviceProvider;
        this.dataProvider = dataProvider;
        this.gatewayProvider = gatewayProvider;
    }

    @Override
    public Object get() {
        // Each provider is resolved in order when get() is called, not when the factory is
        // constructed.
        return new ConnectionStateSource(this.serviceProvider.get(), this.dataProvider.get(), this.gatewayProvider.get());
    }
}
