/*
 * One quick presence choice: a duration with its display label and unit, plus an enabled flag.
 */
package app.presence

data class QuickPresenceOptionModel(
    val enabled: Boolean,
    val duration: Int,
    val label: String,
    val unit: String
)
