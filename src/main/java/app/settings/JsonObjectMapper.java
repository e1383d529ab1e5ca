package app.settings;

import app.callforwarding.CallForwardingSetting;

import com.google.gson.Gson;
import b.f.a.e;

import io.reactivex.rxjava3.functions.Function;

public final class JsonObjectMapper implements Function {
   public static final JsonObjectMapper INSTANCE = new JsonObjectMapper();

   // Parses the stored JSON, falling back to the default setting when nothing is stored.
   @Override
   public final Object apply(Object o) {
      e setting = (e) o;
      // Always yields a present value; malformed JSON makes the parse throw.
      return setting.c() ? e.e(new Gson().fromJson((String) setting.b(), CallForwardingSetting.class)) : e.e(SettingsStore.DEFAULT_CALL_FORWARDING);
   }
}
