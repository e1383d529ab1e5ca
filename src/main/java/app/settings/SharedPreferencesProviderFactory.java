package app.settings;

import android.content.SharedPreferences;

import n1.a.c;
import r1.a.a;

/**
 * Wraps the provided SharedPreferences in a new PreferenceRepository on each get call.
 */
public final class SharedPreferencesProviderFactory implements c {
   public final a<SharedPreferences> preferencesProvider;

   public SharedPreferencesProviderFactory(a<SharedPreferences> preferencesProvider) {
      this.preferencesProvider = preferencesProvider;
   }

   @Override
   public Object get() {
      SharedPreferences preferences = this.preferencesProvider.get();
      return new PreferenceRepository(preferences);
   }
}
