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

    public void withComponent(b.f.a.a<? super XmppComponent> callback) {
        service.getConnectionComponent().a(callback);
    }
}
