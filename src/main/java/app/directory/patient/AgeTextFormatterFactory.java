/*
 * Dagger factory that builds a new AgeTextFormatter on each get call, giving it the Resources its
 * provider supplies at that moment.
 */
package app.directory.patient;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AgeTextFormatterFactory implements Factory {
   public final Provider<Resources> resourcesProvider;

   public AgeTextFormatterFactory(Provider<Resources> resourcesProvider) {
      this.resourcesProvider = resourcesProvider;
   }

   @Override
   public Object get() {
      Resources resources = this.resourcesProvider.get();
      return new AgeTextFormatter(resources);
   }
}
