package app.alert.service;

import app.alerts.DatabaseHelper;
import app.content.rx.ContentChangeNotifier;

/**
 * Provides an AlertLoader that needs both the database and a ContentChangeNotifier.
 */
public final class GroupProvider implements n1.a.c {
  public final r1.a.a<DatabaseHelper> database;

  public final r1.a.a<ContentChangeNotifier> groupStore;

  public GroupProvider(
      r1.a.a<DatabaseHelper> database, r1.a.a<ContentChangeNotifier> groupStore) {
    this.database = database;
    this.groupStore = groupStore;
  }

  /**
   * Both dependencies are resolved on every call, so each AlertLoader gets whatever those
   * providers return then.
   */
  @Override
  public Object get() {
    DatabaseHelper databaseHelper = database.get();
    ContentChangeNotifier groupStore = this.groupStore.get();
    return new AlertLoader(databaseHelper, groupStore);
  }
}
