/*
 * Builds a ConversationMessagesRepository around a DatabaseHelper; the field named
 * settingsProvider supplies that helper, and each get() call creates a new repository.
 */
package app.chat.multiselect;

import app.alerts.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsCacheProvider implements Factory {
  public final Provider<DatabaseHelper> settingsProvider;

  public SettingsCacheProvider(Provider<DatabaseHelper> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    return new ConversationMessagesRepository(settingsProvider.get());
  }
}
