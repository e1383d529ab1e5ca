/*
 * Dagger factory for ListenerRegistry: each get() resolves the set of XmppConnectionListener and
 * the t0 value once, then builds a fresh registry from them, passing the set first and the t0
 * second.
 */
package app.call;

import java.util.Set;

import javax.inject.Provider;

import xmpp.reconnect.t0;

public final class SessionProvider2 implements dagger.internal.Factory {

  public final Provider<Set<XmppConnectionListener>> sessionDataProvider;
  public final Provider<t0> timeSourceProvider;

  public SessionProvider2(Provider<Set<XmppConnectionListener>> sessionDataProvider,
      Provider<t0> timeSourceProvider) {
    this.sessionDataProvider = sessionDataProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public Object get() {
    return new ListenerRegistry(sessionDataProvider.get(), timeSourceProvider.get());
  }
}
