/*
 * Dagger factory that produces a new ContactRepository on each get() from four providers: a
 * ContentChangeNotifier, the DatabaseHelper, ContactResources and the Logger2. The providers are
 * resolved at get() time, not at construction.
 */
package app.contact.cache;

import app.alerts.DatabaseHelper;
import app.content.rx.ContentChangeNotifier;
import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupPickerFactory implements Factory<ContactRepository> {
  public final Provider<ContentChangeNotifier> accountProvider;

  public final Provider<DatabaseHelper> contactProvider;

  public final Provider<ContactResources> rosterProvider;

  public final Provider<Logger2> cacheProvider;

  public GroupPickerFactory(
      Provider<ContentChangeNotifier> accountProvider,
      Provider<DatabaseHelper> contactProvider,
      Provider<ContactResources> rosterProvider,
      Provider<Logger2> cacheProvider) {
    this.accountProvider = accountProvider;
    this.contactProvider = contactProvider;
    this.rosterProvider = rosterProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ContactRepository get() {
    // Arguments are passed positionally in field order and must match the ContactRepository
    // constructor.
    return new ContactRepository(accountProvider.get(), contactProvider.get(), rosterProvider.get(), cacheProvider.get());
  }
}
