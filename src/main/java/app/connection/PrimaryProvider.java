package app.connection;

import app.settings.SettingsStore;

import r1.a.a;

/**
 * Supplies a ConfigHolder wrapping the settings store.
 */
public final class PrimaryProvider implements n1.a.c {

  public final a<SettingsStore> settingsProvider;

  public PrimaryProvider(a<SettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    // A new holder is created on every call.
    return new ConfigHolder(settingsProvider.get());
  }
}
