/*
 * On a tap, logs which state is being chosen, sends the row's presence and status with an end
 * time, then closes the current activity.
 */
package app.presence.ui

import android.view.View
import java.util.Date

class PresenceToggleClickListener(private val viewHolder: PresenceViewHolder) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if(viewHolder.model.presence.isBusy){
            viewHolder.analytics.logEvent("PresenceSetToAway")
        }else{
            viewHolder.analytics.logEvent("PresenceSetToAvailable")
        }
        // Minutes become an absolute epoch time: 30 minutes adds 1,800,000 ms to the clock
        // reading, and a row with 0 minutes ends at the current time.
        val durationInMills = (viewHolder.model.durationInMinutes * 60000) + viewHolder.systemTimeService.currentTimeMillis()
        val busyUntil = Date(durationInMills)
        // toggle
        val xmppServiceConnection = viewHolder.xmppServiceConnection
        xmppServiceConnection.sendTimedEvent(viewHolder.model.presence, viewHolder.model.status, busyUntil)
        viewHolder.navigationService.activity.finish()
    }
}
