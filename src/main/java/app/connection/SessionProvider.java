/*
 * Creates a new XmppConnectionComponentService per get(); InstanceHolder's single factory is
 * created on first access to that holder class.
 */
package app.connection;

import dagger.internal.Factory;

public final class SessionProvider implements Factory {
  @Override
  public Object get() {
    return new XmppConnectionComponentService();
  }

  public static final class InstanceHolder {
    public static final SessionProvider INSTANCE = new SessionProvider();
  }
}
