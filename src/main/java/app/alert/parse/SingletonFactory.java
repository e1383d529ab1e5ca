/*
 * Dagger factory that builds a new ConversationTypeParser on every get call, while InstanceHolder
 * keeps one shared factory instance.
 */
package app.alert.parse;

public final class SingletonFactory implements dagger.internal.Factory {
  @Override
  public ConversationTypeParser get() {
    return new ConversationTypeParser();
  }

  public static final class InstanceHolder {
    public static final app.alert.parse.SingletonFactory INSTANCE = new app.alert.parse.SingletonFactory();
  }
}
