package app.engage.facility

/**
 * Orders facilities by name, ignoring case.
 */
class FacilityNameComparator : Comparator<Facility> {
    override fun compare(first: Facility, second: Facility) =
        String.CASE_INSENSITIVE_ORDER.compare(first.name, second.name)
}
