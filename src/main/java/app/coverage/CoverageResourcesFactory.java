/*
 * Wraps the Android Resources from its provider in a new CoverageResources on every get(), and
 * keeps no instance of its own.
 */
package app.coverage;

import android.content.res.Resources;

public final class CoverageResourcesFactory implements dagger.internal.Factory {
   public final javax.inject.Provider<Resources> resources;

   public CoverageResourcesFactory(javax.inject.Provider<Resources> resources) {
      this.resources = resources;
   }

   @Override
   public Object get() {
      return new CoverageResources(this.resources.get());
   }
}
