/*
 * Rx function that turns a stored setting string into CallForwardingTypes. It deserializes the
 * string with Gson as a List of CallForwardingType and wraps that list.
 */
package app.settings;

import app.callforwarding.CallForwardingType;
import app.callforwarding.CallForwardingTypes;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import b.f.a.e;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Function;

public final class CustomTabsListMapper implements Function<e<String>, e<CallForwardingTypes>> {
   public final SettingsStore settingsStore;

   // Parses the stored JSON list, or yields an empty value when nothing is stored.
   @Override
   public final e<CallForwardingTypes> apply(e<String> setting) {
      SettingsStore store = this.settingsStore;
      Objects.requireNonNull(store);
      e<CallForwardingTypes> result;
      if (setting.c()) {
         // The anonymous TypeToken subclass keeps the generic element type at runtime, which Gson
         // needs to build CallForwardingType items rather than untyped maps.
         Type listType = new TypeToken<List<CallForwardingType>>() {}.getType();
         // Malformed JSON makes Gson throw, and in an Rx map that exception becomes an error in
         // the stream.
         List<CallForwardingType> list = new Gson().fromJson(setting.b(), listType);
         result = e.e(new CallForwardingTypes(list));
      } else {
         result = e.empty();
      }
      return result;
   }

   public CustomTabsListMapper(SettingsStore settingsStore) {
      this.settingsStore = settingsStore;
   }
}
