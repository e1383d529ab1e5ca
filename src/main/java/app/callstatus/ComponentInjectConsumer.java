/*
 * Callback that BaseActivity.onStart passes to withXmppComponent; it casts what it receives to
 * XmppComponent and starts its location provider.
 */
package app.callstatus;

import app.connection.XmppComponent;

import b.f.a.a;

public final class ComponentInjectConsumer implements a {
    public static final ComponentInjectConsumer INSTANCE = new ComponentInjectConsumer();

    @Override
    public final void accept(Object component) {
        ((XmppComponent) component).getLocationProvider().start();
    }
}
