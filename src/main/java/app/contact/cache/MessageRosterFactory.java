/*
 * Dagger factory for LocalContactService. It stores five providers (ContactResources,
 * UriChangeSource, SettingsStore, ContactRepository and Logger2), and on each get() it resolves
 * them and constructs a new service.
 */
package app.contact.cache;

import app.content.rx.UriChangeSource;
import app.log.Logger2;
import app.settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRosterFactory implements Factory<LocalContactService> {
  public final Provider<ContactResources> listProvider;

  public final Provider<UriChangeSource> accountProvider;

  public final Provider<SettingsStore> settingsProvider;

  public final Provider<ContactRepository> messageProvider;

  public final Provider<Logger2> cacheProvider;

  public MessageRosterFactory(
      Provider<ContactResources> listProvider,
      Provider<UriChangeSource> accountProvider,
      Provider<SettingsStore> settingsProvider,
      Provider<ContactRepository> messageProvider,
      Provider<Logger2> cacheProvider) {
    this.listProvider = listProvider;
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
    this.messageProvider = messageProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public LocalContactService get() {
    // Whether the dependencies are shared or new per call depends on how each provider is scoped;
    // this factory itself never caches the service.
    return new LocalContactService(listProvider.get(), accountProvider.get(), settingsProvider.get(), messageProvider.get(), cacheProvider.get());
  }
}
