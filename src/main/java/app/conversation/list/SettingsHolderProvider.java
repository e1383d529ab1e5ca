package app.conversation.list;

import app.chat.conversations.ConversationListCursorSource;
import n1.a.c;
import r1.a.a;

/**
 * Wraps the provider's current value in a new holder on each get().
 */
public final class SettingsHolderProvider implements c {
  public final a<ConversationListCursorSource> settingsProvider;

  public SettingsHolderProvider(a<ConversationListCursorSource> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SettingsHolder get() {
    return new SettingsHolder(settingsProvider.get());
  }
}
