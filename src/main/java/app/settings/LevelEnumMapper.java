package app.settings;

import app.pin.expiry.PinStatus;

import b.f.a.d;
import b.f.a.e;

import q1.a.h.e.n;

public final class LevelEnumMapper implements n {
   public static final LevelEnumMapper INSTANCE = new LevelEnumMapper();

   @Override
   public final Object apply(Object o) {
      e setting = (e) o;
      // Names not found in PinStatus make valueOf throw.
      return setting.d((d<String, PinStatus>) PinStatus::valueOf);
   }
}
