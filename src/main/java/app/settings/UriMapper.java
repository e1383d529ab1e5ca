/*
 * Converts a string to a java.net.URI using the parsing constructor. DataMapper hands this shared
 * instance to the setting's d call.
 */
package app.settings;

import b.f.a.d;

import java.net.URI;
import java.net.URISyntaxException;

public final class UriMapper implements d {
   public static final UriMapper INSTANCE = new UriMapper();

   // Malformed or missing values map to null.
   @Override
   public final Object apply(Object o) {
      String text = (String) o;
      URI uri;
      if (text == null) {
         uri = null;
      } else {
         try {
            uri = new URI(text);
         } catch (URISyntaxException ignored) {
            uri = null;
         }
      }

      return uri;
   }
}
