package app.alert.service;

import app.alerts.DatabaseHelper;

/**
 * Each get() resolves the DatabaseHelper and wraps it in a new CareTeamRepository.
 */
public final class DatabaseProvider implements n1.a.c {
  public final r1.a.a<DatabaseHelper> database;

  public DatabaseProvider(r1.a.a<DatabaseHelper> database) {
    this.database = database;
  }

  @Override
  public Object get() {
    DatabaseHelper databaseHelper = database.get();
    return new CareTeamRepository(databaseHelper);
  }
}
