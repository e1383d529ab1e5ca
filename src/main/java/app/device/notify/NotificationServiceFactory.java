package app.device.notify;

import android.app.NotificationManager;

/**
 * Resolves the manager on each get() and wraps it in a new holder.
 */
public final class NotificationServiceFactory implements n1.a.c {
  public final r1.a.a<NotificationManager> managerProvider;

  public NotificationServiceFactory(r1.a.a<NotificationManager> managerProvider) {
    this.managerProvider=managerProvider;
  }

  @Override
  public Object get() {
    NotificationManager provider;
    provider=managerProvider.get();
    return new NotificationManagerHolder(provider);
  }
}
