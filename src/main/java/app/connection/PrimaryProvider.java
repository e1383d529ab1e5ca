/*
 * Dagger factory: every get() creates a separate PasswordPolicy over whatever SettingsStore the
 * provider yields at that call, so nothing is cached here.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.settings.SettingsStore;


/**
 * Supplies a PasswordPolicy over the settings store.
 */
public final class PrimaryProvider implements Factory {

  public final Provider<SettingsStore> settingsProvider;

  public PrimaryProvider(Provider<SettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    return new PasswordPolicy(settingsProvider.get());
  }
}
