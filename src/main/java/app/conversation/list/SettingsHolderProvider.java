/*
 * Injection factory that wraps the ConversationListCursorSource from its provider in a new
 * SettingsHolder on each get(). The source is resolved only when get() runs, never at
 * construction.
 */
package app.conversation.list;

import app.chat.conversations.ConversationListCursorSource;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class SettingsHolderProvider implements Factory {
  public final Provider<ConversationListCursorSource> settingsProvider;

  public SettingsHolderProvider(Provider<ConversationListCursorSource> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SettingsHolder get() {
    return new SettingsHolder(settingsProvider.get());
  }
}
