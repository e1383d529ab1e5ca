package app.coverage2

import app.coverage.CoverageConstants
import androidx.fragment.app.FragmentManager

/**
 * Only stores the constants and fragment manager it is given.
 */
internal class CoverageDialogFactory(
    private val customDayTimePickerFactory: CoverageConstants,
    private val fragmentManager: FragmentManager)
