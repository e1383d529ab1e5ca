package app.chat.ui;

import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.settings.SettingsStore;

/**
 * Builds a new ContactResolver on every get(), fetching each dependency fresh from its provider.
 */
public final class ChatStateFactory implements n1.a.c {
  public ChatStateFactory(r1.a.a<LocalContactService> repoProvider,
      r1.a.a<ContactRepository> configProvider, r1.a.a<SettingsStore> sessionProvider) {
    this.repoProvider = repoProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Argument order must match the ContactResolver constructor: local contacts, repository, then
   * settings.
   */
  @Override
  public Object get() {
    return new ContactResolver(
        repoProvider.get(),
        configProvider.get(),
        sessionProvider.get());
  }

  public final r1.a.a<LocalContactService> repoProvider;

  public final r1.a.a<ContactRepository> configProvider;

  public final r1.a.a<SettingsStore> sessionProvider;
}
