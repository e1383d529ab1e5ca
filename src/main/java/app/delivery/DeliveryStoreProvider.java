package app.delivery;

import app.service.connection.XmppServiceConnection;

import n1.a.c;
import r1.a.a;

public final class DeliveryStoreProvider implements c {

    // Service connection provider.
    public final a<XmppServiceConnection> storeProvider;

    public DeliveryStoreProvider(a<XmppServiceConnection> storeProvider) {
        this.storeProvider = storeProvider;
    }

    /**
     * Wraps the connection without caching; each call makes a new holder.
     */
    @Override
    public Object get() {
        XmppServiceConnection appService = storeProvider.get();
        return new DeliveryStoreHolder(appService);
    }
}
