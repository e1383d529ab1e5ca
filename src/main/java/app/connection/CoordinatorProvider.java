package app.connection;

import app.log.Logger2;
import app.settings.SettingsStore;

import r1.a.a;

/**
 * Supplies a CredentialCallbackHandler built from the settings store and logger.
 */
public final class CoordinatorProvider implements n1.a.c {

  public final a<SettingsStore> settingsProvider;
  public final a<Logger2> loggerProvider;

  public CoordinatorProvider(a<SettingsStore> settingsProvider,
      a<Logger2> loggerProvider) {
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    // A new handler is created on every get().
    return new CredentialCallbackHandler(settingsProvider.get(), loggerProvider.get());
  }
}
