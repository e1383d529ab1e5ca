package app.inbox.filter.list

/**
 * Analytics event names of the filter list
 */
object FilterEvent {

    /**
     * Logged each time the read switch is toggled.
     */
    const val FILTERS_UPDATED = "FiltersUpdated"
}
