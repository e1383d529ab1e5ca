/*
 * RxJava predicate that passes only arguments whose lifecycle event is a ForegroundEvent and drops
 * every other event type.
 */
package app.sessiontimeout

import app.lifecycle.ForegroundEvent
import app.sessiontimeout.SessionTimeoutChecker.SessionTimeoutArgument
import io.reactivex.rxjava3.functions.Predicate

object SessionEventFilter : Predicate<SessionTimeoutArgument> {
    override fun test(t: SessionTimeoutArgument): Boolean {
        return t.event is ForegroundEvent
    }

}
