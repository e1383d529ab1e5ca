package app.coverage

/**
 * The eight wheels of the day/time picker, as the modes of unnamed.PickerValueListener.
 */
object PickerElement {
    const val START_DAY = 0
    const val START_HOUR = 1
    const val START_MINUTE = 2
    const val START_MERIDIAN = 3
    const val END_DAY = 4
    const val END_HOUR = 5
    const val END_MINUTE = 6
    const val END_MERIDIAN = 7
}
