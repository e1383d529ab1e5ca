/*
 * Dagger factory that builds a new AlertParameterReader around the DatabaseHelper its provider
 * returns, once per get() call.
 */
package app.alert.service;

import app.alerts.DatabaseHelper;

public final class ConfigProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<DatabaseHelper> database;

  public ConfigProvider(javax.inject.Provider<DatabaseHelper> database) {
    this.database = database;
  }

  @Override
  public Object get() {
    DatabaseHelper databaseHelper = database.get();
    return new AlertParameterReader(databaseHelper);
  }
}
