/*
 * Rx function that casts its input to e and returns the result of e's d call with
 * UriMapper.INSTANCE.
 */
package app.settings;

import b.f.a.e;

import io.reactivex.rxjava3.functions.Function;

public final class DataMapper implements Function {
   public static final DataMapper INSTANCE = new DataMapper();

   @Override
   public final Object apply(Object o) {
      e setting = (e) o;
      return setting.d(UriMapper.INSTANCE);
   }
}
