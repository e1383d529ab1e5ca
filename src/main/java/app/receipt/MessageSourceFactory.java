/*
 * Dagger factory that builds a new RecentUnreadMessageRepository for each get call.
 * repositoryProvider supplies the DatabaseHelper and managerProvider the LocalContactService,
 * passed in that order.
 */
package app.receipt;

import app.alerts.DatabaseHelper;
import app.contact.cache.LocalContactService;

public final class MessageSourceFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<DatabaseHelper> repositoryProvider;

  public final javax.inject.Provider<LocalContactService> managerProvider;

  public MessageSourceFactory(javax.inject.Provider<DatabaseHelper> repositoryProvider,
      javax.inject.Provider<LocalContactService> managerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public Object get() {
    return new RecentUnreadMessageRepository(repositoryProvider.get(), managerProvider.get());
  }
}
