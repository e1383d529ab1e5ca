/*
 * Holds an XMPP service connection so it can be injected as a distinct type.
 */
package app.delivery;

import app.service.connection.XmppServiceConnection;

public class DeliveryStoreHolder {

    /**
     * Service connection.
     */
    public final XmppServiceConnection store;

    public DeliveryStoreHolder(XmppServiceConnection store) {
        this.store = store;
    }
}
