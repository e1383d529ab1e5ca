/*
 * Rx function that casts its input to e and returns the result of its f call with Boolean.FALSE,
 * cast to Boolean.
 */
package app.settings;

import b.f.a.e;

import io.reactivex.rxjava3.functions.Function;

public final class DefaultFalseBooleanMapperF implements Function {
   public static final DefaultFalseBooleanMapperF INSTANCE = new DefaultFalseBooleanMapperF();

   @Override
   public final Object apply(Object o) {
      e setting = (e) o;
      return (Boolean) setting.f(Boolean.FALSE);
   }
}
