/*
 * Rx function that passes PinStatus::valueOf to the setting's d call. valueOf throws
 * IllegalArgumentException for any name that does not exactly match a constant.
 */
package app.settings;

import app.pin.expiry.PinStatus;

import b.f.a.d;
import b.f.a.e;

import io.reactivex.rxjava3.functions.Function;

public final class LevelEnumMapper implements Function {
   public static final LevelEnumMapper INSTANCE = new LevelEnumMapper();

   @Override
   public final Object apply(Object o) {
      e setting = (e) o;
      return setting.d((d<String, PinStatus>) PinStatus::valueOf);
   }
}
