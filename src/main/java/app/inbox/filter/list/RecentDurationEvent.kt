/*
 * Timer event; durationOver is true once a minute has passed.
 */
package app.inbox.filter.list

data class RecentDurationEvent(val durationOver: Boolean)
