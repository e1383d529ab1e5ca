package app.settings;

import n1.a.c;
import r1.a.a;

/**
 * Builds a PreferenceHelper, despite the class name, from the preference repository and
 * restrictions reader; each get call fetches both and creates a new helper.
 */
public final class SettingsRepositoryFactory implements c {
   public final a<PreferenceRepository> preferenceRepositoryProvider;
   public final a<RestrictionsReader> restrictionsReaderProvider;

   public SettingsRepositoryFactory(a<PreferenceRepository> preferenceRepositoryProvider, a<RestrictionsReader> restrictionsReaderProvider) {
      this.preferenceRepositoryProvider = preferenceRepositoryProvider;
      this.restrictionsReaderProvider = restrictionsReaderProvider;
   }

   @Override
   public Object get() {
      PreferenceRepository preferenceRepository = this.preferenceRepositoryProvider.get();
      RestrictionsReader restrictionsReader = this.restrictionsReaderProvider.get();
      return new PreferenceHelper(preferenceRepository, restrictionsReader);
   }
}
