/*
 * Rx function that maps a stored setting to a DialerType, passing its b() text through
 * DialerType.fromValue when c() is true.
 */
package app.settings;

import app.engage.query.DialerType;

import b.f.a.e;

import io.reactivex.rxjava3.functions.Function;

public final class ThemeNameMapper implements Function {
   public static final ThemeNameMapper INSTANCE = new ThemeNameMapper();

   @Override
   public final Object apply(Object o) {
      e setting = (e) o;
      // An absent setting defaults to SYVARIO_VOICE.
      return setting.c() ? DialerType.fromValue((String) setting.b()) : DialerType.SYVARIO_VOICE;
   }
}
