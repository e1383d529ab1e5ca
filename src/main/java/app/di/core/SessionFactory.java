package app.di.core;

import app.log.Logger2;

import n1.a.c;

import r1.a.a;

import xmpp.reconnect.t0;

/**
 * Each call returns a new MyGroupsHandler built from the t0 and Logger2 provider values, passed in
 * that order.
 */
public final class SessionFactory implements c {
  public final a<t0> clockProvider;

  public final a<Logger2> preferenceStoreProvider;

  public SessionFactory(a<t0> clockProvider,
      a<Logger2> preferenceStoreProvider) {
    this.clockProvider = clockProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Object get() {
    return new MyGroupsHandler(clockProvider.get(), preferenceStoreProvider.get());
  }
}
