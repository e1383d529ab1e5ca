package app.settings;

import b.f.a.e;

import q1.a.h.e.n;

/**
 * Maps a stored boolean setting to its value, or false when absent.
 */
public final class DefaultFalseBooleanMapperC implements n {
   public static final DefaultFalseBooleanMapperC INSTANCE = new DefaultFalseBooleanMapperC();

   @Override
   public final Object apply(Object o) {
      e setting = (e) o;
      return (Boolean) setting.f(Boolean.FALSE);
   }
}
