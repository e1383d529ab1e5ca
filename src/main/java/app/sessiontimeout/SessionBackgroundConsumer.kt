/*
 * Keeps the background timestamp in the settings store that SessionTimeoutChecker.isTimedOut
 * reads. It sets the timestamp when the app goes to the background and clears it on return to the
 * foreground.
 */
package app.sessiontimeout

import app.lifecycle.LifecycleState
import app.sessiontimeout.SessionTimeoutChecker.SessionTimeoutArgument
import io.reactivex.rxjava3.functions.Consumer

internal class SessionBackgroundConsumer(private val sessionChecker: SessionTimeoutChecker) : Consumer<SessionTimeoutArgument> {

    override fun accept(t: SessionTimeoutArgument) {
        // Only a zero timestamp is overwritten, so repeated background events keep the first time.
        if (t.event.state === LifecycleState.BACKGROUNDED && sessionChecker.configurationRepository.appBackgroundedTime == 0L){
            sessionChecker.configurationRepository.appBackgroundedTime = (sessionChecker.systemTimeService.currentTimeMillis())
        } else if (t.event.state === LifecycleState.FOREGROUNDED && !sessionChecker.isTimedOut){
            sessionChecker.configurationRepository.appBackgroundedTime = 0L
        }
    }

}
