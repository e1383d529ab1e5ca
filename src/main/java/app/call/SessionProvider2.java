package app.call;

import java.util.Set;

import r1.a.a;

import xmpp.reconnect.t0;

/**
 * Builds a ListenerRegistry from the set of connection listeners and a t0.
 */
public final class SessionProvider2 implements n1.a.c {

  public final a<Set<XmppConnectionListener>> sessionDataProvider;
  public final a<t0> timeSourceProvider;

  public SessionProvider2(a<Set<XmppConnectionListener>> sessionDataProvider,
      a<t0> timeSourceProvider) {
    this.sessionDataProvider = sessionDataProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public Object get() {
    // Each call creates a fresh registry; the listener set is whatever the provider returns at
    // that time.
    return new ListenerRegistry(sessionDataProvider.get(), timeSourceProvider.get());
  }
}
