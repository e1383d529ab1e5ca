package app.directory.patient;

import android.content.res.Resources;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new AgeTextFormatter on every get call; nothing is cached.
 */
public final class AgeTextFormatterFactory implements c {
   public final a<Resources> resourcesProvider;

   public AgeTextFormatterFactory(a<Resources> resourcesProvider) {
      this.resourcesProvider = resourcesProvider;
   }

   @Override
   public Object get() {
      Resources resources = this.resourcesProvider.get();
      return new AgeTextFormatter(resources);
   }
}
