package app.sessiontimeout

import app.sessiontimeout.SessionTimeoutChecker.SessionTimeoutArgument
import io.reactivex.rxjava3.functions.Predicate

/**
 * Lets an event through only while the app is still in the foreground, so a return that was
 * already followed by leaving the app shows no timeout dialog.
 */
class SessionTimeoutServiceFilter(private val sessionChecker: SessionTimeoutChecker) : Predicate<SessionTimeoutArgument> {
    override fun test(t: SessionTimeoutArgument): Boolean {
        return sessionChecker.lifecycleService.foreground && t.event.getActivity() != null
    }
}
