package app.settings;

import app.callforwarding.CallForwardingTypes;

import com.google.gson.Gson;
import b.f.a.e;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Function;

public final class CustomTabsListMapper implements Function {
   public final SettingsStore settingsStore;

   // Parses the stored JSON list, or yields an empty value when nothing is stored.
   @Override
   public final Object apply(Object o) {
      SettingsStore store = this.settingsStore;
      e setting = (e) o;
      Objects.requireNonNull(store);
      e result;
      if (setting.c()) {
         Type listType = new CustomTabsListType(store).b_4;
         // Stored text that is not valid JSON makes the parse throw rather than yield empty.
         List list = (List) new Gson().d((String) setting.b(), listType);
         result = e.e(new CallForwardingTypes(list));
      } else {
         result = e.b_4;
      }
      return result;
   }

   public CustomTabsListMapper(SettingsStore settingsStore) {
      this.settingsStore = settingsStore;
   }
}
