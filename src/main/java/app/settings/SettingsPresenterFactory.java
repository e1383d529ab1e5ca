package app.settings;

import app.contact.cache.LocalContactService;

import n1.a.c;
import r1.a.a;

/**
 * Builds a DialerStateResolver, despite the class name, on each get call, from the settings store,
 * local contact service and preference helper providers; argument order must match its
 * constructor.
 */
public final class SettingsPresenterFactory implements c {
   public final a<SettingsStore> settingsStoreProvider;
   public final a<LocalContactService> localContactServiceProvider;
   public final a<PreferenceHelper> preferenceHelperProvider;

   public SettingsPresenterFactory(a<SettingsStore> settingsStoreProvider, a<LocalContactService> localContactServiceProvider, a<PreferenceHelper> preferenceHelperProvider) {
      this.settingsStoreProvider = settingsStoreProvider;
      this.localContactServiceProvider = localContactServiceProvider;
      this.preferenceHelperProvider = preferenceHelperProvider;
   }

   @Override
   public Object get() {
      SettingsStore settingsStore = this.settingsStoreProvider.get();
      LocalContactService localContactService = this.localContactServiceProvider.get();
      PreferenceHelper preferenceHelper = this.preferenceHelperProvider.get();
      return new DialerStateResolver(settingsStore, localContactService, preferenceHelper);
   }
}
