/*
 * Dagger factory that wraps the service connection from its provider in a new DeliveryStoreHolder
 * on each get. No null check is made on the connection it receives.
 */
package app.delivery;

import app.service.connection.XmppServiceConnection;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class DeliveryStoreProvider implements Factory {

    // Service connection provider.
    public final Provider<XmppServiceConnection> storeProvider;

    public DeliveryStoreProvider(Provider<XmppServiceConnection> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        XmppServiceConnection appService = storeProvider.get();
        return new DeliveryStoreHolder(appService);
    }
}
