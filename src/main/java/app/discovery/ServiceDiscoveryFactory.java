/*
 * Dagger factory that builds a new DiscoveryMediaFeatureTask on each get(). It draws a Logger2, a
 * ConnectionConfig, a SettingsStore and a LastVisibleConversationHolder from its providers, in
 * that order.
 */
package app.discovery;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.chat.visible.LastVisibleConversationHolder;
import app.log.Logger2;
import app.settings.SettingsStore;

public final class ServiceDiscoveryFactory implements Factory {
   /**
    * The provider field names do not match their types. storeProvider supplies the Logger2,
    * managerProvider the ConnectionConfig, and clientProvider the LastVisibleConversationHolder.
    * Only settingsProvider matches what it supplies.
    */
   public final Provider<Logger2> storeProvider;
   public final Provider<ConnectionConfig> managerProvider;
   public final Provider<SettingsStore> settingsProvider;
   public final Provider<LastVisibleConversationHolder> clientProvider;

   public ServiceDiscoveryFactory(Provider<Logger2> storeProvider, Provider<ConnectionConfig> managerProvider, Provider<SettingsStore> settingsProvider, Provider<LastVisibleConversationHolder> clientProvider) {
      this.storeProvider = storeProvider;
      this.managerProvider = managerProvider;
      this.settingsProvider = settingsProvider;
      this.clientProvider = clientProvider;
   }

   @Override
   public Object get() {
      Logger2 logger = this.storeProvider.get();
      ConnectionConfig config = this.managerProvider.get();
      SettingsStore settings = this.settingsProvider.get();
      LastVisibleConversationHolder conversationHolder = this.clientProvider.get();
      return new DiscoveryMediaFeatureTask(logger, config, settings, conversationHolder);
   }
}
