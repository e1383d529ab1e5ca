/*
 * Turns a list of presences plus the current connection status into display rows. Each Presence
 * becomes one ITEM row whose enabled flag is the XMPP connection state, and whose duration is
 * rendered as text using the localized hour and minute abbreviations.
 */
package app.presence

import app.alerts.Contact
import app.alerts.Presence
import app.connectivity.ConnectedStatus
import java.util.Locale

class PresenceListMapper<T1, T2, R>(private val owner: PresenceDependencies) : io.reactivex.rxjava3.functions.BiFunction<T1, T2, R>{
    override fun apply(o1: T1, o2: T2): R {
        val isXmppConnected = (o2 as ConnectedStatus).isXmppConnected
        val presenceList = o1 as List<Presence>
        val hrText = owner.presenceResources.resources.getString(com.syvario.uc.R.string.presence_hour_abbreviation)
        val minText = owner.presenceResources.resources.getString(com.syvario.uc.R.string.presence_minute_abbreviation)
        // show is upper-cased with Locale.US so it matches the Contact.Presence constant names; a
        // value with no matching constant makes valueOf throw.
        return presenceList.map{PresenceListModel(
            isXmppConnected, Contact.Presence.valueOf(it.show.toUpperCase(Locale.US)), it.status,
            PresenceListModel.RowType.ITEM, formatDuration(it.duration, hrText, minText), it.duration)} as R
    }

    // Whole hours are shown in hours, everything else in minutes
    private fun formatDuration(durationInMinutes:Long, hourText:String, minText:String):String{
        // For example, 120 gives "2" plus the hour text, 90 gives "90" plus the minute text, and 0
        // or any negative value gives an empty string.
        return when {
            durationInMinutes<=0 -> ""
            durationInMinutes%60==0L -> "${durationInMinutes/60} $hourText"
            else -> "$durationInMinutes $minText"
        }
    }
}
