package app.settings;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Wraps the store in a new SettingsManager on each get call.
 */
public final class SettingsServiceFactory implements Factory {
   public final Provider<SettingsStore> settingsStoreProvider;

   public SettingsServiceFactory(Provider<SettingsStore> settingsStoreProvider) {
      this.settingsStoreProvider = settingsStoreProvider;
   }

   @Override
   public Object get() {
      SettingsStore settingsStore = this.settingsStoreProvider.get();
      return new SettingsManager(settingsStore);
   }
}
