/*
 * One response option: text shown, its value, and an enabled flag.
 */
package app.alert

data class AlertMcrViewModel(
    val responseDisplay : String,
    val responseValue : String,
    val enabled : Boolean
)
