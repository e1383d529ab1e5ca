package app.coverage;

import app.util.ApplicationHolder;

/**
 * Builds a TimePickerHelper from the application holder and picker resources.
 */
public final class TimePickerHelperFactory implements n1.a.c {
   public final r1.a.a<ApplicationHolder> application;
   public final r1.a.a<PickerResources> pickerResources;

   public TimePickerHelperFactory(r1.a.a<ApplicationHolder> application, r1.a.a<PickerResources> pickerResources) {
      this.application = application;
      this.pickerResources = pickerResources;
   }

   @Override
   public Object get() {
      return new TimePickerHelper(this.application.get(), this.pickerResources.get());
   }
}
