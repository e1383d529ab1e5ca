/*
 * Creates a new MyGroupsHandler on each get() call from a t0 provider and a Logger2 provider. Both
 * are resolved in that order only when get() runs.
 */
package app.di.core;

import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

import xmpp.reconnect.t0;

public final class SessionFactory implements Factory {
  public final Provider<t0> clockProvider;

  public final Provider<Logger2> preferenceStoreProvider;

  public SessionFactory(Provider<t0> clockProvider,
      Provider<Logger2> preferenceStoreProvider) {
    this.clockProvider = clockProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Object get() {
    return new MyGroupsHandler(clockProvider.get(), preferenceStoreProvider.get());
  }
}
