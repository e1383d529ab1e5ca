/*
 * Rx supplier that reads the setting for the captured key each time get runs and wraps that value
 * in Single.just.
 */
package app.settings;

import b.f.a.e;

import io.reactivex.rxjava3.functions.Supplier;

public final class SettingValueProvider implements Supplier {
   public final String key;
   public final SettingsStore settingsStore;

   public SettingValueProvider(SettingsStore settingsStore, String key) {
      this.settingsStore = settingsStore;
      this.key = key;
   }

   @Override
   public final Object get() {
      e setting = this.settingsStore.getSetting(this.key);
      return io.reactivex.rxjava3.core.Single.just(setting);
   }
}
