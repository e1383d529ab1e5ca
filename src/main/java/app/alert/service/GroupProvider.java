/*
 * Dagger factory that builds an AlertLoader from a DatabaseHelper and a ContentChangeNotifier.
 * Both providers are read inside get(), so each call constructs a fresh AlertLoader from whatever
 * instances they return.
 */
package app.alert.service;

import app.alerts.DatabaseHelper;
import app.content.rx.ContentChangeNotifier;

public final class GroupProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<DatabaseHelper> database;

  public final javax.inject.Provider<ContentChangeNotifier> groupStore;

  public GroupProvider(
      javax.inject.Provider<DatabaseHelper> database, javax.inject.Provider<ContentChangeNotifier> groupStore) {
    this.database = database;
    this.groupStore = groupStore;
  }

  @Override
  public Object get() {
    DatabaseHelper databaseHelper = database.get();
    ContentChangeNotifier groupStore = this.groupStore.get();
    return new AlertLoader(databaseHelper, groupStore);
  }
}
