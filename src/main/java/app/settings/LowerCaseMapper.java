/*
 * Lower-cases its string input with Locale.US, so the result does not change with the device
 * locale.
 */
package app.settings;

import b.f.a.d;

import java.util.Locale;

public final class LowerCaseMapper implements d {
   public static final LowerCaseMapper INSTANCE = new LowerCaseMapper();

   @Override
   public final Object apply(Object o) {
      String text = (String) o;
      return text.toLowerCase(Locale.US);
   }
}
