package app.device.notify;

import android.os.PowerManager;

/**
 * Builds a new NotificationSender from a freshly resolved holder and PowerManager on each get().
 */
public final class PowerServiceProvider implements n1.a.c {

  public final r1.a.a<NotificationManagerHolder> wakeLockProvider;

  public final r1.a.a<PowerManager> powerManagerProvider;

  public PowerServiceProvider(r1.a.a<NotificationManagerHolder> wakeLockProvider, r1.a.a<PowerManager> powerManagerProvider) {

    this.wakeLockProvider = wakeLockProvider;

    this.powerManagerProvider = powerManagerProvider;

  }

  @Override
  public Object get() {
    // Dependencies are resolved in constructor-argument order, so any provider side effects happen
    // in that order.
    NotificationManagerHolder wakeLock;
    wakeLock = wakeLockProvider.get();
    PowerManager powerManager;
    powerManager = powerManagerProvider.get();
    return new NotificationSender(wakeLock, powerManager);
  }
}
