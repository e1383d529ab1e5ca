/*
 * Rx supplier that, each time get is called, writes the captured Boolean under
 * settingCanSetCustomTabs and returns an already completed Completable.
 */
package app.settings;

import io.reactivex.rxjava3.functions.Supplier;

public final class SettingCustomTabsSaver implements Supplier<io.reactivex.rxjava3.core.CompletableSource> {
   public final SettingsStore settingsStore;
   public final Boolean value;

   public SettingCustomTabsSaver(SettingsStore settingsStore, Boolean value) {
      this.settingsStore = settingsStore;
      this.value = value;
   }

   @Override
   public final io.reactivex.rxjava3.core.CompletableSource get() {
      SettingsStore store = this.settingsStore;
      Boolean canSetCustomTabs = this.value;
      // A null value goes through putSetting as a null string, since there is then no boolean to
      // pass to putBoolean.
      if (canSetCustomTabs != null) {
         store.putBoolean("settingCanSetCustomTabs", canSetCustomTabs);
      } else {
         store.putSetting("settingCanSetCustomTabs", (String)null);
      }
      return io.reactivex.rxjava3.core.Completable.complete();
   }
}
