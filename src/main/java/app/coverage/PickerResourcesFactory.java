package app.coverage;

import android.content.res.Resources;

/**
 * Wraps the injected Resources in a new PickerResources each call.
 */
public final class PickerResourcesFactory implements n1.a.c {
   public final r1.a.a<Resources> resources;

   public PickerResourcesFactory(r1.a.a<Resources> resources) {
      this.resources = resources;
   }

   @Override
   public Object get() {
      return new PickerResources(this.resources.get());
   }
}
