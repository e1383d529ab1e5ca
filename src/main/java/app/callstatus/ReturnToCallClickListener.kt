/*
 * Handles taps on the return-to-call button: it logs an analytics event, un-holds a lone held
 * call, and opens the screen that matches the current calls.
 */
package app.callstatus

import android.content.Intent
import android.view.View
import app.voice.call3.ActiveOrHoldPredicate
import com.syvario.uc.ui.voice.broadcast.GenieBroadCastActivity
import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity
import com.syvario.uc.ui.voice.incomingCall.IncomingCallActivity

class ReturnToCallClickListener(val statusBar: CallStatusBar) : View.OnClickListener {
    override fun onClick(view: View) {
        statusBar.analytics.logEvent("TapToReturnToCall")
        // If we have a hold call and there's only one call, return to that
        // to silently un-hold the call.
        if (statusBar.voiceCurrentCallList.hasHeldCall() && statusBar.voiceCurrentCallList.getCallSessionIds().size == 1) {
            statusBar.signalingManager.unHoldCall()
        }
        var intent: Intent? = null
        // A call from getInitCall takes priority and opens the incoming call screen with its
        // session and call ids.
        val initCall = statusBar.voiceCurrentCallList.getInitCall()
        if (initCall != null) {
            intent = IncomingCallActivity.createIntent(statusBar.activity, initCall.sessionId, initCall.callId)
        } else {
            // Otherwise the first active or held call decides: a broadcast call opens the
            // broadcast screen, and anything else, including no matching call, opens the
            // in-progress screen.
            val call = statusBar.voiceCurrentCallList.callSequence().filter(ActiveOrHoldPredicate).firstOrNull()
            if (call != null && call.isBroadcast) {
                intent = GenieBroadCastActivity.newIntent(statusBar.activity)
            } else {
                intent = CallInProgressActivity.newIntent(statusBar.activity)
            }
        }
        statusBar.activity.startActivity(intent)
    }
}
