package app.settings;

import n1.a.c;
import r1.a.a;

/**
 * Wraps the store in a new SettingsService on each get call.
 */
public final class SettingsServiceFactory implements c {
   public final a<SettingsStore> settingsStoreProvider;

   public SettingsServiceFactory(a<SettingsStore> settingsStoreProvider) {
      this.settingsStoreProvider = settingsStoreProvider;
   }

   @Override
   public Object get() {
      SettingsStore settingsStore = this.settingsStoreProvider.get();
      return new SettingsService(settingsStore);
   }
}
