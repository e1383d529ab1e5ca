/*
 * Dagger factory that builds a new PresenceRepository on each get() around the DatabaseHelper from
 * its provider.
 */
package app.presence;

import app.alerts.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenceRepositoryFactory implements Factory {
    public final Provider<DatabaseHelper> daoProvider;

    public PresenceRepositoryFactory(Provider<DatabaseHelper> daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new PresenceRepository(this.daoProvider.get());
    }
}
