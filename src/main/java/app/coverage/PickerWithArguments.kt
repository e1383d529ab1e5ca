package app.coverage

/**
 * Wrapper class to easily pass both the date time picker dialog and the arguments used
 * to create it.
 */
class PickerWithArguments(
    @JvmField val picker: DayTimePickerDialog,
    @JvmField val arguments: CustomDayTimePickerArguments,
)
