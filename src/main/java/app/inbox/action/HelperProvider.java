package app.inbox.action;

import n1.a.c;

/**
 * Stateless; the holder gives one shared provider instance, while each get() still returns a new
 * selector.
 */
public final class HelperProvider implements c {
  @Override
  public ConversationSelector get() {
    return new ConversationSelector();
  }

  public static final class HelperHolder {
    public static final HelperProvider instance = new HelperProvider();
  }
}
