/*
 * Builds broadcast subtitles by inserting a name into the broadcast-to or urgent broadcast-to
 * string resource; the presenter also reads resources directly for other captions.
 */
package app.genie.broadcast.presenter

import android.content.res.Resources
import com.syvario.uc.R

class GenieCallStrings(val resources: Resources) {
    fun broadcastTo(callerName: String): String {
        return resources.getString(R.string.genie_broadcast_call_broadcast_to, callerName)
    }

    fun urgentBroadcastTo(callerName: String): String {
        return resources.getString(R.string.genie_broadcast_call_urgent_broadcast_to, callerName)
    }
}
