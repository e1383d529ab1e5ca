/*
 * Injection factory with no dependencies that returns a new ConversationSelector per get(), shared
 * through the nested holder's single instance.
 */
package app.inbox.action;

import dagger.internal.Factory;
public final class HelperProvider implements Factory {
  @Override
  public ConversationSelector get() {
    return new ConversationSelector();
  }

  public static final class HelperHolder {
    public static final HelperProvider instance = new HelperProvider();
  }
}
