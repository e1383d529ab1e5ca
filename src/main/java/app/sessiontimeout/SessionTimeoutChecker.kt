/*
 * Decides session expiry from the background timestamp in the settings store. isTimedOut is false
 * while that timestamp is zero. Otherwise it is true once the elapsed time reaches the timeout
 * value times 60000. Example: a value of 5 gives 300000 ms, so a session backgrounded at t has
 * timed out at t+300000.
 */
package app.sessiontimeout

import app.call.ClockProvider
import app.lifecycle.LifecycleEvent
import app.lifecycle.LifecycleTracker
import app.settings.SettingsStore

class SessionTimeoutChecker(val configurationRepository: SettingsStore,
                            val lifecycleService: LifecycleTracker,
                            val systemTimeService: ClockProvider) {
    // clientInactivityTimeout is configured in minutes
    val isTimedOut: Boolean
        get() = (configurationRepository.appBackgroundedTime > 0 && systemTimeService.currentTimeMillis() - configurationRepository.appBackgroundedTime >= configurationRepository.clientInactivityTimeout.f(0) * 60 * 1000L)

    fun hasInactivityTimeout(): Boolean = configurationRepository.clientInactivityTimeout.c()

    data class SessionTimeoutArgument(val event: LifecycleEvent)

}
