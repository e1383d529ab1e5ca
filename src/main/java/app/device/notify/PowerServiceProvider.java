/*
 * Dagger factory for NotificationSender. get() resolves a NotificationManagerHolder and then a
 * PowerManager, and passes both to a new sender on each call.
 */
package app.device.notify;

import android.os.PowerManager;

public final class PowerServiceProvider implements dagger.internal.Factory {

  /**
   * Supplies the NotificationManagerHolder that NotificationServiceFactory builds; it becomes the
   * sender's first argument.
   */
  public final javax.inject.Provider<NotificationManagerHolder> wakeLockProvider;

  public final javax.inject.Provider<PowerManager> powerManagerProvider;

  public PowerServiceProvider(javax.inject.Provider<NotificationManagerHolder> wakeLockProvider, javax.inject.Provider<PowerManager> powerManagerProvider) {

    this.wakeLockProvider = wakeLockProvider;

    this.powerManagerProvider = powerManagerProvider;

  }

  @Override
  public Object get() {
    NotificationManagerHolder wakeLock;
    wakeLock = wakeLockProvider.get();
    PowerManager powerManager;
    powerManager = powerManagerProvider.get();
    return new NotificationSender(wakeLock, powerManager);
  }
}
