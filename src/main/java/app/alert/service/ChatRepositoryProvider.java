/*
 * Dagger factory that builds a new AlertRepository on each get() from a DatabaseHelper and a
 * Logger2, both fetched from their providers at call time rather than at construction.
 */
package app.alert.service;

import app.alerts.DatabaseHelper;
import app.log.Logger2;

public final class ChatRepositoryProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<DatabaseHelper> database;

  public final javax.inject.Provider<Logger2> logger;

  public ChatRepositoryProvider(
      javax.inject.Provider<DatabaseHelper> database, javax.inject.Provider<Logger2> logger) {
    this.database = database;
    this.logger = logger;
  }

  @Override
  public Object get() {
    DatabaseHelper databaseHelper = database.get();
    Logger2 logger = this.logger.get();
    return new AlertRepository(databaseHelper, logger);
  }
}
