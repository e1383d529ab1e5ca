/*
 * Lists the selectable durations, each of which the mapper turns into one model flag.
 */
package app.ui.recentduration

enum class RecentDurationType {
    MINUTES_5,
    MINUTES_10,
    MINUTES_15,
    MINUTES_30,
    HOUR_1,
    HOURS_2
}
