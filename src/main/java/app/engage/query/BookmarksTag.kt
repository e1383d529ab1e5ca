/*
 * Holds two limits, maximum alerts and maximum adhocs, declared var so callers can change them
 * after construction.
 */
package app.engage.query

data class BookmarksTag(
    var maximumAlerts: Int,
    var maximumAdhocs: Int
)
