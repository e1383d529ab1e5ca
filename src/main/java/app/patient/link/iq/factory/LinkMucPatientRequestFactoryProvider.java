package app.patient.link.iq.factory;

import n1.a.c;

import xmpp.reconnect.t;

/**
 * Injection provider that creates a new factory on every get, bound to the current connection.
 */
public final class LinkMucPatientRequestFactoryProvider implements c {
  public final r1.a.a<t> xmppConnectionProvider;

  public LinkMucPatientRequestFactoryProvider(r1.a.a<t> xmppConnectionProvider) {
    this.xmppConnectionProvider = xmppConnectionProvider;
  }

  @Override
  public Object get() {
    return new LinkMucPatientRequestFactory(xmppConnectionProvider.get());
  }
}
