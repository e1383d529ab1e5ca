/*
 * Dagger factory that resolves the NotificationManager on each get() and wraps it in a new
 * NotificationManagerHolder, the type PowerServiceProvider takes as input.
 */
package app.device.notify;

import android.app.NotificationManager;

public final class NotificationServiceFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<NotificationManager> managerProvider;

  public NotificationServiceFactory(javax.inject.Provider<NotificationManager> managerProvider) {
    this.managerProvider=managerProvider;
  }

  @Override
  public Object get() {
    NotificationManager provider;
    provider=managerProvider.get();
    return new NotificationManagerHolder(provider);
  }
}
