/*
 * Dagger factory that builds a new PreferenceRepository on each get call, wrapping the
 * SharedPreferences its provider supplies at that moment.
 */
package app.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedPreferencesProviderFactory implements Factory {
   public final Provider<SharedPreferences> preferencesProvider;

   public SharedPreferencesProviderFactory(Provider<SharedPreferences> preferencesProvider) {
      this.preferencesProvider = preferencesProvider;
   }

   @Override
   public Object get() {
      SharedPreferences preferences = this.preferencesProvider.get();
      return new PreferenceRepository(preferences);
   }
}
