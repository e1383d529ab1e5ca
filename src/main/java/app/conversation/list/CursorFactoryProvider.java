/*
 * Injection factory with no dependencies that returns a new ConversationListUtil on each get().
 */
package app.conversation.list;

import dagger.internal.Factory;
public final class CursorFactoryProvider implements Factory {
  @Override
  public ConversationListUtil get() {
    return new ConversationListUtil();
  }

  public static final class CursorFactoryHolder {
    public static final CursorFactoryProvider instance = new CursorFactoryProvider();
  }
}
