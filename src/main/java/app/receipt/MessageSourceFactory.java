package app.receipt;

import app.alerts.DatabaseHelper;
import app.contact.cache.LocalContactService;

/**
 * The provider order matters: the database helper is passed first, then the contact service.
 */
public final class MessageSourceFactory implements n1.a.c {
  public final r1.a.a<DatabaseHelper> repositoryProvider;

  public final r1.a.a<LocalContactService> managerProvider;

  public MessageSourceFactory(r1.a.a<DatabaseHelper> repositoryProvider,
      r1.a.a<LocalContactService> managerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public Object get() {
    // A fresh repository is built on every call to get.
    return new RecentUnreadMessageRepository(repositoryProvider.get(), managerProvider.get());
  }
}
