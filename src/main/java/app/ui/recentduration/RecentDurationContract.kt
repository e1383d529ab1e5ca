/*
 * Declares an empty interface that has no members.
 */
package app.ui.recentduration

internal interface RecentDurationContract
