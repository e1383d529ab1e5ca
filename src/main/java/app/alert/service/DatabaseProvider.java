/*
 * Dagger factory that returns a new CareTeamRepository for each get() call, built on the
 * DatabaseHelper from the stored provider.
 */
package app.alert.service;

import app.alerts.DatabaseHelper;

public final class DatabaseProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<DatabaseHelper> database;

  public DatabaseProvider(javax.inject.Provider<DatabaseHelper> database) {
    this.database = database;
  }

  @Override
  public Object get() {
    DatabaseHelper databaseHelper = database.get();
    return new CareTeamRepository(databaseHelper);
  }
}
