/*
 * Rx function that ignores its input and returns the Single from observeSettingSingle for the
 * captured key, converted to an Observable, so every apply call starts a fresh read.
 */
package app.settings;

import io.reactivex.rxjava3.functions.Function;

public final class SettingLoader implements Function {
   public final String key;
   public final SettingsStore settingsStore;

   public SettingLoader(SettingsStore settingsStore, String key) {
      this.settingsStore = settingsStore;
      this.key = key;
   }

   @Override
   public final Object apply(Object o) {
      SettingsStore store = this.settingsStore;
      String settingKey = this.key;
      return store.observeSettingSingle(settingKey).toObservable();
   }
}
