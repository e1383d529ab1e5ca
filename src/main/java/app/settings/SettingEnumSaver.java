/*
 * Rx supplier that, each time get is called, stores the captured InboxMode under the captured key
 * as its toString text and returns a completed Completable.
 */
package app.settings;

import app.inbox.InboxMode;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Supplier;

public final class SettingEnumSaver implements Supplier<io.reactivex.rxjava3.core.CompletableSource> {
   public final SettingsStore settingsStore;
   public final InboxMode folder;
   public final String key;

   public SettingEnumSaver(SettingsStore settingsStore, InboxMode folder, String key) {
      this.settingsStore = settingsStore;
      this.folder = folder;
      this.key = key;
   }

   @Override
   public final io.reactivex.rxjava3.core.CompletableSource get() {
      SettingsStore store = this.settingsStore;
      Enum value = this.folder;
      String settingKey = this.key;
      Objects.requireNonNull(store);
      // The stored text comes from toString, not name, so an InboxMode that overrides toString
      // changes what is saved. A null mode stores a null string under the same key.
      if (value != null) {
         store.putSetting(settingKey, value.toString());
      } else {
         store.putSetting(settingKey, (String)null);
      }

      return io.reactivex.rxjava3.core.Completable.complete();
   }
}
