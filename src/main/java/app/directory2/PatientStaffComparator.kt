package app.directory2

import java.util.Comparator

/**
 * Orders subheader items by the ordinal of their subheader id, so enum declaration
 * order decides the sort.
 */
class PatientStaffComparator<T> : Comparator<T> {
    override fun compare(alertCounterView: T, patientInfo: T): Int {
        // Both arguments must be SubheaderItems, otherwise the cast throws.
        val alertType1 = (alertCounterView as SubheaderItems).subheaderViewModel.id.ordinal
        val alertType2 = (patientInfo as SubheaderItems).subheaderViewModel.id.ordinal
        return compareValues(alertType1, alertType2)
    }
}
