/*
 * Exposes the DayTimePickerDialog kept in the picker field of a PickerWithArguments. If that field
 * is null when requested, it throws a NullPointerException with a fixed message.
 */
package app.coverage;

import java.util.Objects;

public final class DayTimePickerDialogProvider implements dagger.internal.Factory {
   public final PickerWithArguments pickerWithArguments;

   public DayTimePickerDialogProvider(PickerWithArguments pickerWithArguments) {
      this.pickerWithArguments = pickerWithArguments;
   }

   @Override
   public Object get() {
      DayTimePickerDialog picker = this.pickerWithArguments.picker;
      Objects.requireNonNull(picker, "Cannot return null from a non-@Nullable @Provides method");
      return picker;
   }
}
