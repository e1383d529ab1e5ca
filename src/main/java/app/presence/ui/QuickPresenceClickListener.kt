/*
 * Applies a quick busy option: logs the choice, sets presence to DND with an optional end time,
 * then closes the activity.
 */
package app.presence.ui

import android.view.View
import app.alerts.Contact
import app.presence.QuickPresenceOptionModel
import java.util.Date

class QuickPresenceClickListener(private val viewHolder: QuickPresenceViewHolder, private val model: QuickPresenceOptionModel) : View.OnClickListener {
    override fun onClick(p0: View?) {
        viewHolder.quickPresenceOptionActionHandler.analytics.logEvent("PresenceQuickOption")
        val durationInMills = model.duration * 60 * 1000
        // For example, 15 minutes gives a date 900,000 ms after now, while a zero or negative
        // duration passes null instead of a date.
        val busyUntil = when {
            durationInMills > 0 -> Date(durationInMills + viewHolder.quickPresenceOptionActionHandler.systemTimeService.currentTimeMillis())
            else -> null
        }
        var xmlStatus = viewHolder.quickPresenceOptionActionHandler.localContactService.status
        // An empty status, or one equal to the AVAILABLE name, is replaced by the DND name so the
        // status text matches the presence being sent; any other status is kept.
        if(xmlStatus.isNullOrEmpty() || xmlStatus == Contact.Presence.AVAILABLE.toString()) {
            xmlStatus = Contact.Presence.DND.toString()
        }else{
            xmlStatus = viewHolder.quickPresenceOptionActionHandler.localContactService.status
        }
        val xmppServiceConnection = viewHolder.quickPresenceOptionActionHandler.xmppServiceConnection
        xmppServiceConnection.sendTimedEvent(Contact.Presence.DND, xmlStatus, busyUntil)
        viewHolder.quickPresenceOptionActionHandler.navigationService.activity.finish()
    }
}
