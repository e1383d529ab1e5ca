package app.discovery;

import app.chat.visible.LastVisibleConversationHolder;
import app.log.Logger2;
import app.settings.SettingsStore;

/**
 * Creates a DiscoveryMediaFeatureTask. The field names do not describe what they supply:
 * storeProvider gives the Logger2, and managerProvider gives the ConnectionConfig.
 */
public final class ServiceDiscoveryFactory implements n1.a.c {
   public final r1.a.a<Logger2> storeProvider;
   public final r1.a.a<ConnectionConfig> managerProvider;
   public final r1.a.a<SettingsStore> settingsProvider;
   public final r1.a.a<LastVisibleConversationHolder> clientProvider;

   public ServiceDiscoveryFactory(r1.a.a<Logger2> storeProvider, r1.a.a<ConnectionConfig> managerProvider, r1.a.a<SettingsStore> settingsProvider, r1.a.a<LastVisibleConversationHolder> clientProvider) {
      this.storeProvider = storeProvider;
      this.managerProvider = managerProvider;
      this.settingsProvider = settingsProvider;
      this.clientProvider = clientProvider;
   }

   /**
    * Each call reads every provider once and returns a new task.
    */
   @Override
   public Object get() {
      Logger2 logger = this.storeProvider.get();
      ConnectionConfig config = this.managerProvider.get();
      SettingsStore settings = this.settingsProvider.get();
      LastVisibleConversationHolder conversationHolder = this.clientProvider.get();
      // The argument order must match the DiscoveryMediaFeatureTask constructor.
      return new DiscoveryMediaFeatureTask(logger, config, settings, conversationHolder);
   }
}
