package app.roster.search.iq;

import dagger.internal.Factory;

import javax.inject.Provider;

import xmpp.reconnect.XmppSession;

/**
 * Builds a new RosterIqFactory from the current XmppSession on each get().
 */
public final class SyncHelperFactory implements Factory<RosterIqFactory> {
  public final Provider<XmppSession> dbProvider;

  public SyncHelperFactory(Provider<XmppSession> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RosterIqFactory get() {
    return new RosterIqFactory(dbProvider.get());
  }
}
