package app.settings;

import b.f.a.e;

import q1.a.h.e.n;

public final class IntegerSettingMapper implements n {
   public static final IntegerSettingMapper INSTANCE = new IntegerSettingMapper();

   @Override
   public final Object apply(Object o) {
      e setting = (e) o;
      // A stored value that is not an integer makes parseInt throw.
      return setting.c() ? e.e(Integer.valueOf(Integer.parseInt((String) setting.b()))) : e.b_4;
   }
}
