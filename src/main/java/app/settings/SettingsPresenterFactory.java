/*
 * Dagger factory that builds a new DialerStateResolver on every get call. It takes the settings
 * store, the local contact service and the preference helper from their providers in constructor
 * order, so the resolver receives whatever instances those bindings' scopes supply.
 */
package app.settings;

import app.contact.cache.LocalContactService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory {
   public final Provider<SettingsStore> settingsStoreProvider;
   public final Provider<LocalContactService> localContactServiceProvider;
   public final Provider<PreferenceHelper> preferenceHelperProvider;

   public SettingsPresenterFactory(Provider<SettingsStore> settingsStoreProvider, Provider<LocalContactService> localContactServiceProvider, Provider<PreferenceHelper> preferenceHelperProvider) {
      this.settingsStoreProvider = settingsStoreProvider;
      this.localContactServiceProvider = localContactServiceProvider;
      this.preferenceHelperProvider = preferenceHelperProvider;
   }

   @Override
   public Object get() {
      // Providers are resolved here rather than in the constructor, so their creation waits until
      // a resolver is requested.
      SettingsStore settingsStore = this.settingsStoreProvider.get();
      LocalContactService localContactService = this.localContactServiceProvider.get();
      PreferenceHelper preferenceHelper = this.preferenceHelperProvider.get();
      return new DialerStateResolver(settingsStore, localContactService, preferenceHelper);
   }
}
