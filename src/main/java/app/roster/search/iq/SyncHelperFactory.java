package app.roster.search.iq;

import dagger.internal.Factory;

import javax.inject.Provider;

import xmpp.reconnect.t0;

/**
 * Builds a new RosterIqFactory from the current t0 connection on each get().
 */
public final class SyncHelperFactory implements Factory<RosterIqFactory> {
  public final Provider<t0> dbProvider;

  public SyncHelperFactory(Provider<t0> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RosterIqFactory get() {
    return new RosterIqFactory(dbProvider.get());
  }
}
