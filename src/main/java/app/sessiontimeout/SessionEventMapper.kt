/*
 * RxJava mapping function that wraps each lifecycle event in a SessionTimeoutArgument, giving the
 * session-timeout stream one argument type.
 */
package app.sessiontimeout

import app.lifecycle.LifecycleEvent
import app.sessiontimeout.SessionTimeoutChecker.SessionTimeoutArgument
import io.reactivex.rxjava3.functions.Function

object SessionEventMapper : Function<LifecycleEvent, SessionTimeoutArgument> {
    override fun apply(t: LifecycleEvent) = SessionTimeoutArgument(t)
}
