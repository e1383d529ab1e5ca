package app.settings;

import b.f.a.e;

import q1.a.h.e.q;

/**
 * Reads the setting lazily, at subscription time rather than at construction.
 */
public final class SettingValueProvider implements q {
   public final String key;
   public final SettingsStore settingsStore;

   public SettingValueProvider(SettingsStore settingsStore, String key) {
      this.settingsStore = settingsStore;
      this.key = key;
   }

   @Override
   public final Object get() {
      e setting = this.settingsStore.getSetting(this.key);
      return new q1.a.h.f.e.g.r<>(setting);
   }
}
