/*
 * Supplies the CustomDayTimePickerArguments stored in a PickerWithArguments. When that field is
 * null, it raises a NullPointerException with a fixed message, so callers never receive null from
 * this provider.
 */
package app.coverage;

import java.util.Objects;

public final class CustomDayTimePickerArgumentsProvider implements dagger.internal.Factory {
   public final PickerWithArguments pickerWithArguments;

   public CustomDayTimePickerArgumentsProvider(PickerWithArguments pickerWithArguments) {
      this.pickerWithArguments = pickerWithArguments;
   }

   @Override
   public Object get() {
      CustomDayTimePickerArguments arguments = this.pickerWithArguments.arguments;
      Objects.requireNonNull(arguments, "Cannot return null from a non-@Nullable @Provides method");
      return arguments;
   }
}
