/*
 * Rx function that casts its input to e and returns the result of e's d call with
 * Boolean::parseBoolean.
 */
package app.settings;

import b.f.a.d;
import b.f.a.e;

import io.reactivex.rxjava3.functions.Function;

public final class BooleanParseMapper implements Function {
   public static final BooleanParseMapper INSTANCE = new BooleanParseMapper();

   @Override
   public final Object apply(Object o) {
      e setting = (e) o;
      return setting.d((d<String, Boolean>) Boolean::parseBoolean);
   }
}
