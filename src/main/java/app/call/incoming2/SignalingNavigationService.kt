/*
 * Starts call-related activities from the held context, each in a new task, and adds optional
 * incoming and background extras for the call screen.
 */
package app.call.incoming2

import android.content.Context
import android.content.Intent
import com.syvario.uc.ui.voice.broadcast.GenieBroadCastActivity
import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity

open class SignalingNavigationService(val context: Context) {

    fun startCallInProgress() {
        val intent = CallInProgressActivity.newIntent(context)
        // NEW_TASK lets the start succeed from a non-activity context, such as an application or a
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    open fun showCallInProgress(incomingCall: Boolean?, appInBackground: Boolean?) {
        val intent = CallInProgressActivity.newIntent(context)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null argument leaves the extra out of the intent entirely rather than writing false.
        if (incomingCall != null) {
            intent.putExtra("INCOMINGCALL", incomingCall)
        }
        if (appInBackground != null) {
            intent.putExtra("APPINBACKGROUND", appInBackground)
        }
        context.startActivity(intent)
    }

    open fun showBroadcast() {
        val intent = GenieBroadCastActivity.newIntent(context)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("INCOMINGCALL", true)
        context.startActivity(intent)
    }
}
