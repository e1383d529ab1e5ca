/*
 * Rx function that ignores its input and returns the SettingsStore's boolean setting for the
 * useLargeFonts key, read again on each apply call.
 */
package app.settings;

import io.reactivex.rxjava3.functions.Function;

public final class LargeFontsMapper implements Function {
   public final SettingsStore settingsStore;

   public LargeFontsMapper(SettingsStore settingsStore) {
      this.settingsStore = settingsStore;
   }

   @Override
   public final Object apply(Object o) {
      SettingsStore store = this.settingsStore;
      return store.getBooleanSetting("useLargeFonts");
   }
}
