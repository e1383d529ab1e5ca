package app.settings;

import b.f.a.e;

import q1.a.h.e.n;

/**
 * Maps a stored boolean setting to its value, or false when absent.
 */
public final class DefaultFalseBooleanMapperI implements n {
   public static final DefaultFalseBooleanMapperI INSTANCE = new DefaultFalseBooleanMapperI();

   @Override
   public final Object apply(Object o) {
      e setting = (e) o;
      return (Boolean) setting.f(Boolean.FALSE);
   }
}
