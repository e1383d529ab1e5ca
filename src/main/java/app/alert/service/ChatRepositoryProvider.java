package app.alert.service;

import app.alerts.DatabaseHelper;
import app.log.Logger2;

/**
 * Provides an AlertRepository built from the database and the logger.
 */
public final class ChatRepositoryProvider implements n1.a.c {
  public final r1.a.a<DatabaseHelper> database;

  public final r1.a.a<Logger2> logger;

  public ChatRepositoryProvider(
      r1.a.a<DatabaseHelper> database, r1.a.a<Logger2> logger) {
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
