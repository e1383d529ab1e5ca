/*
 * Holds the view state: whether the duration choices are enabled, plus one flag per duration, of
 * which the mapper sets exactly one.
 */
package app.ui.recentduration

internal data class RecentDurationModel(
        val enabled: Boolean,
        val fiveMinSelected: Boolean,
        val tenMinSelected: Boolean,
        val fifteenMinSelected: Boolean,
        val thirtyMinSelected: Boolean,
        val oneHourSelected: Boolean,
        val twoHoursSelected: Boolean
)
