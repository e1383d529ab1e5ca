package app.settings;

import q1.a.h.e.n;

public final class LargeFontsMapper implements n {
   public final SettingsStore settingsStore;

   public LargeFontsMapper(SettingsStore settingsStore) {
      this.settingsStore = settingsStore;
   }

   @Override
   public final Object apply(Object o) {
      SettingsStore store = this.settingsStore;
      // Ignores the incoming value and reads the current useLargeFonts flag.
      return store.getBoolean("useLargeFonts");
   }
}
