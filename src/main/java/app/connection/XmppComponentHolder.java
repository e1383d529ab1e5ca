package app.connection;

/**
 * Hands the XMPP connection's graph to a callback while a connection exists; without one the
 * callback is not called.
 */
public class XmppComponentHolder {
    public final XmppConnectionComponentService service;

    public XmppComponentHolder(XmppConnectionComponentService service) {
        this.service = service;
    }

    /** Returns null when there was no connection (the callback did not run), so callers can fall back. */
    public kotlin.Unit withComponent(b.f.a.a<? super XmppComponent> callback) {
        b.f.a.e<XmppComponent> component = service.getConnectionComponent();
        component.a(callback);
        return component.c() ? kotlin.Unit.INSTANCE : null;
    }
}
