/*
 * Dagger factory that builds a new RosterSearchRepository on each get() from the t0 provider and a
 * RosterIqFactory provider; both are resolved at call time and passed in that order.
 */
package app.roster.search5;

import app.roster.search.iq.RosterIqFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import xmpp.reconnect.t0;

public final class SyncServiceFactory implements Factory<RosterSearchRepository> {
  public final Provider<t0> dbProvider;

  public final Provider<RosterIqFactory> syncHelperProvider;

  public SyncServiceFactory(
      Provider<t0> dbProvider,
      Provider<RosterIqFactory> syncHelperProvider) {
    this.dbProvider = dbProvider;
    this.syncHelperProvider = syncHelperProvider;
  }

  @Override
  public RosterSearchRepository get() {
    return new RosterSearchRepository(dbProvider.get(), syncHelperProvider.get());
  }
}
