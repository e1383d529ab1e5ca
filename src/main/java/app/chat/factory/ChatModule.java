/*
 * Dagger factory with no dependencies: get() returns a new NotificationStatusDialogFactory, while
 * InstanceHolder keeps one shared ChatModule.
 */
package app.chat.factory;

public final class ChatModule implements dagger.internal.Factory {
  @Override
  public Object get() {
    return new NotificationStatusDialogFactory();
  }

  public static final class InstanceHolder {
    public static final ChatModule INSTANCE = new ChatModule();
  }
}
