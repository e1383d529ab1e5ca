/*
 * Collects seventeen Lifecycle tasks from ServiceTasks into a new set on each get(); that
 * Set<Lifecycle> type is what ChannelSetProvider passes to ConnectionTaskManager.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.LinkedHashSet;

import app.call.Lifecycle;
import app.call.ServiceTasks;


public final class OptionsSetProvider implements Factory {
  public final ConfigModule module;

  public final Provider<ServiceTasks> optionsProvider;

  public OptionsSetProvider(ConfigModule module, Provider<ServiceTasks> optionsProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public Object get() {
    ServiceTasks tasks = optionsProvider.get();
    Lifecycle[] lifecycles = {tasks.getServiceNotificationTask(), tasks.getSignalAuthenticationTask(), tasks.getUnitChangeTask(), tasks.getTokenExpirationWatcherTask(),
        tasks.getCleanupTask(), tasks.getReadReceiptSenderTask(), tasks.getReadReceiptDisconnectionTask(), tasks.getAckKeepAlive(), tasks.getConversationCleanupTask(), tasks.getNotificationTask(),
        tasks.getApLocationTask(), tasks.getCellularCallHandlerTask(), tasks.getAlertExpirationScheduler(), tasks.getMessageFailureCurrentConversationListener(), tasks.getDiscoveryMediaFeatureTask(),
        tasks.getSpiedCleanupTask(), tasks.getProximitySensor()};
    // Capacity is sized by Kotlin's mapCapacity for 17 elements so the set holds all of them
    // without resizing.
    LinkedHashSet set = new LinkedHashSet<>(kotlin.collections.MapsKt.mapCapacity(17));
    // LinkedHashSet keeps the array order and silently drops any task returned twice.
    kotlin.collections.ArraysKt.toCollection(lifecycles, set);
    return set;
  }
}
