/*
 * Lets through only activity events whose activity is not one of the four excluded screen types. A
 * cleared reference gives null, which matches none of the checks, so the event passes.
 */
package app.sessiontimeout

import android.app.Activity
import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.thirdParty.ThirdPartyIncomingActivity
import com.syvario.uc.ui.voice.broadcast.GenieBroadCastActivity
import com.syvario.uc.ui.voice.incomingCall.IncomingCallActivity

class NonAuthActivityFilter<T>(presenter: SessionTimeoutActivityWatcher) : io.reactivex.rxjava3.functions.Predicate<SessionTimeoutActivityWatcher.ActivityEvent> {
    override fun test(e: SessionTimeoutActivityWatcher.ActivityEvent): Boolean {
        val activity: Activity? = e.activityRef.get()
        // If the activity is an authentication, incoming call, third-party incoming or broadcast
        // screen, the result is false and the event is dropped.
        return !(activity is AuthenticationActivity || activity is IncomingCallActivity
                || activity is ThirdPartyIncomingActivity || activity is GenieBroadCastActivity)
    }

    val presenter: SessionTimeoutActivityWatcher = presenter

}
