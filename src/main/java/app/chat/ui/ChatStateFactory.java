/*
 * Builds a new ContactResolver on each get() from one value each of a LocalContactService, a
 * ContactRepository and a SettingsStore, passed in that order.
 */
package app.chat.ui;

import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.settings.SettingsStore;

public final class ChatStateFactory implements dagger.internal.Factory {
  /**
   * repoProvider carries LocalContactService, configProvider carries ContactRepository and
   * sessionProvider carries SettingsStore, matching ContactResolver's parameter order.
   */
  public ChatStateFactory(javax.inject.Provider<LocalContactService> repoProvider,
      javax.inject.Provider<ContactRepository> configProvider, javax.inject.Provider<SettingsStore> sessionProvider) {
    this.repoProvider = repoProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Object get() {
    return new ContactResolver(
        repoProvider.get(),
        configProvider.get(),
        sessionProvider.get());
  }

  public final javax.inject.Provider<LocalContactService> repoProvider;

  public final javax.inject.Provider<ContactRepository> configProvider;

  public final javax.inject.Provider<SettingsStore> sessionProvider;
}
