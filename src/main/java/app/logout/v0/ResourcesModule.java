/*
 * Holds the Android Resources passed in at construction as a final field.
 */
package app.logout.v0;

import android.content.res.Resources;

public class ResourcesModule {
   public final Resources resources;

   public ResourcesModule(Resources resources) {
      this.resources = resources;
   }
}
