package app.coverage2

import app.coverage.CoverageConstants
import k1.m.b.p

/**
 * Only stores the constants and fragment manager it is given.
 */
internal class CoverageDialogFactory(
    private val customDayTimePickerFactory: CoverageConstants,
    private val fragmentManager: p)
