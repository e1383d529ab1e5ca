package app.coverage2

import app.coverage.CoverageConstants
import androidx.fragment.app.FragmentManager

/**
 * Opens the coverage day/time picker over the given fragment manager.
 */
class CoverageDialogFactory(
    private val customDayTimePickerFactory: CoverageConstants,
    private val fragmentManager: FragmentManager) {

    fun showDaysTimePicker(startTime: String, endTime: String) {
        customDayTimePickerFactory.create(startTime, endTime).show(fragmentManager, "CustomDayTimePicker")
    }
}
