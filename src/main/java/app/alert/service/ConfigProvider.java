package app.alert.service;

import app.alerts.DatabaseHelper;

/**
 * Each get() builds a new AlertParameterReader over the DatabaseHelper resolved at that moment.
 */
public final class ConfigProvider implements n1.a.c {
  public final r1.a.a<DatabaseHelper> database;

  public ConfigProvider(r1.a.a<DatabaseHelper> database) {
    this.database = database;
  }

  @Override
  public Object get() {
    DatabaseHelper databaseHelper = database.get();
    return new AlertParameterReader(databaseHelper);
  }
}
