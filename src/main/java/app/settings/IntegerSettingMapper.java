/*
 * When c() is true, it parses b() as an int and wraps the number with e.e; otherwise it returns
 * e.b_4. Text that is not a number throws NumberFormatException.
 */
package app.settings;

import b.f.a.e;

import io.reactivex.rxjava3.functions.Function;

public final class IntegerSettingMapper implements Function {
   public static final IntegerSettingMapper INSTANCE = new IntegerSettingMapper();

   @Override
   public final Object apply(Object o) {
      e setting = (e) o;
      return setting.c() ? e.e(Integer.valueOf(Integer.parseInt((String) setting.b()))) : e.b_4;
   }
}
