/*
 * Builds a new TimePickerHelper on each get() from the application holder and PickerResources
 * providers, both resolved only at call time. PickerResourcesFactory is one source of the second
 * dependency.
 */
package app.coverage;

import app.util.ApplicationHolder;

public final class TimePickerHelperFactory implements dagger.internal.Factory {
   public final javax.inject.Provider<ApplicationHolder> application;
   public final javax.inject.Provider<PickerResources> pickerResources;

   public TimePickerHelperFactory(javax.inject.Provider<ApplicationHolder> application, javax.inject.Provider<PickerResources> pickerResources) {
      this.application = application;
      this.pickerResources = pickerResources;
   }

   @Override
   public Object get() {
      return new TimePickerHelper(this.application.get(), this.pickerResources.get());
   }
}
