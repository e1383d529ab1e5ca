/*
 * Dagger factory that builds a new PreferenceHelper on each get call from the PreferenceRepository
 * and RestrictionsReader supplied by their providers.
 */
package app.settings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory {
   public final Provider<PreferenceRepository> preferenceRepositoryProvider;
   public final Provider<RestrictionsReader> restrictionsReaderProvider;

   public SettingsRepositoryFactory(Provider<PreferenceRepository> preferenceRepositoryProvider, Provider<RestrictionsReader> restrictionsReaderProvider) {
      this.preferenceRepositoryProvider = preferenceRepositoryProvider;
      this.restrictionsReaderProvider = restrictionsReaderProvider;
   }

   @Override
   public Object get() {
      // Both providers are asked on every call, so each helper gets whatever instances those
      // bindings' scopes give at request time.
      PreferenceRepository preferenceRepository = this.preferenceRepositoryProvider.get();
      RestrictionsReader restrictionsReader = this.restrictionsReaderProvider.get();
      return new PreferenceHelper(preferenceRepository, restrictionsReader);
   }
}
