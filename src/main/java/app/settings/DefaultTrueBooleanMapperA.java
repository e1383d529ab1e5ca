package app.settings;

import b.f.a.e;

import q1.a.h.e.n;

/**
 * Maps a stored boolean setting to its value, or true when absent.
 */
public final class DefaultTrueBooleanMapperA implements n {
   public static final DefaultTrueBooleanMapperA INSTANCE = new DefaultTrueBooleanMapperA();

   @Override
   public final Object apply(Object o) {
      e setting = (e) o;
      return (Boolean) setting.f(Boolean.TRUE);
   }
}
