package app.conversation.list;

import n1.a.c;

/**
 * Stateless singleton provider via the holder; each get() returns a new util object.
 */
public final class CursorFactoryProvider implements c {
  @Override
  public ConversationListUtil get() {
    return new ConversationListUtil();
  }

  public static final class CursorFactoryHolder {
    public static final CursorFactoryProvider instance = new CursorFactoryProvider();
  }
}
