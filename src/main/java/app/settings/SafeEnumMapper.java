/*
 * Rx function that passes InboxMode::valueOf to the setting's d call. valueOf throws
 * IllegalArgumentException for any name that does not exactly match a constant.
 */
package app.settings;

import app.inbox.InboxMode;

import b.f.a.d;
import b.f.a.e;

import io.reactivex.rxjava3.functions.Function;

public final class SafeEnumMapper implements Function {
   public static final SafeEnumMapper INSTANCE = new SafeEnumMapper();

   @Override
   public final Object apply(Object o) {
      e setting = (e) o;
      return setting.d((d<String, InboxMode>) InboxMode::valueOf);
   }
}
