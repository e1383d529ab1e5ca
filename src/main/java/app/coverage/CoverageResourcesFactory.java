package app.coverage;

import android.content.res.Resources;

/**
 * Wraps the injected Resources in a new CoverageResources each call.
 */
public final class CoverageResourcesFactory implements n1.a.c {
   public final r1.a.a<Resources> resources;

   public CoverageResourcesFactory(r1.a.a<Resources> resources) {
      this.resources = resources;
   }

   @Override
   public Object get() {
      return new CoverageResources(this.resources.get());
   }
}
