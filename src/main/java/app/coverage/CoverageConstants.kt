package app.coverage

import android.os.Bundle

/**
 * Creates the coverage day/time picker, preset with a start and end time (either may be null).
 */
class CoverageConstants {
    fun create(startTime: String?, endTime: String?): DayTimePickerDialog =
        DayTimePickerDialog().apply {
            arguments = Bundle().apply {
                putString("coverage_start_time", startTime)
                putString("coverage_end_time", endTime)
            }
        }
}
