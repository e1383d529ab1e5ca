package app.directory2

import java.util.Comparator

/**
 * Orders subheader items by the ordinal of their subheader view model type, so enum declaration
 * order decides the sort.
 */
class PatientStaffComparator<T> : Comparator<T> {
    override fun compare(alertCounterView: T, patientInfo: T): Int {
        // Both arguments must be SubheaderItems, otherwise the cast throws.
        val alertType1 = (alertCounterView as SubheaderItems).subheaderViewModel.type.ordinal
        val alertType2 = (patientInfo as SubheaderItems).subheaderViewModel.type.ordinal
        return q1.a.h.k.a.n(alertType1, alertType2)
    }
}
