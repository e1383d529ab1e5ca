/*
 * One row of the presence list; the mapper only builds ITEM rows, with durationText derived from
 * durationInMinutes.
 */
package app.presence

import app.alerts.Contact

data class PresenceListModel(
    val enabled: Boolean,
    val presence: Contact.Presence,
    val status: String,
    val type: RowType,
    val durationText:String,
    val durationInMinutes:Long
){
    enum class RowType{
        HEADER,
        ITEM
    }
}
