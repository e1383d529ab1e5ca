/*
 * Creates a new PickerResources around the Android Resources supplied by its provider on each
 * get() call, and caches no instance.
 */
package app.coverage;

import android.content.res.Resources;

public final class PickerResourcesFactory implements dagger.internal.Factory {
   public final javax.inject.Provider<Resources> resources;

   public PickerResourcesFactory(javax.inject.Provider<Resources> resources) {
      this.resources = resources;
   }

   @Override
   public Object get() {
      return new PickerResources(this.resources.get());
   }
}
