/*
 * Runs one countdown-and-connect cycle for a ReconnectionManager through the manager's shared
 * atomic counters. It picks a wait, counts it down in steps of at most one second while telling
 * listeners the whole seconds left, and calls connect only if a reconnect is still wanted and the
 * countdown is exactly zero. On an exception it either suspends or grows the delay, then reports
 * the failure to connection listeners.
 */
package xmpp.reconnect

internal class ReconnectTask(val reconnection: ReconnectionManager) : Runnable {

    override fun run() {
        // Determine how many milliseconds to wait before the next reconnection attempt
        val si = if (reconnection.isSuspended()) {
            // While suspended the wait is effectively endless and ends only by an interrupt, such
            // as the one resumeReconnect causes.
            Integer.MAX_VALUE
        } else if (ReconnectionManager.shouldAttemptReconnect(reconnection)) {
            reconnection.nextDelayMs.get()
        } else {
            // No attempt wanted, e.g. already connected and authenticated, so wait five minutes
            // and check again.
            ReconnectionManager.SUSPENDED_DELAY_MS
        }
        reconnection.millisRemaining.set(si)

        reconnection.log.info("ReconnectionListener", "Milliseconds until reconnection attempt ${ReconnectionManager.getMillisRemaining(reconnection)}")

        // Sleep until we're ready for the next reconnection attempt. Notify listeners once per second about how many remaining seconds left to the next reconnection attempt.
        while (!reconnection.isDone() && ReconnectionManager.getMillisRemaining(reconnection) > 0) {
            try {
                val i = if (ReconnectionManager.shouldAttemptReconnect(reconnection)) {
                    // With under a second left the whole remainder is slept, since x % 1000 is x
                    // here; 2500 ms runs as 1000, 1000, then 500.
                    if (ReconnectionManager.getMillisRemaining(reconnection) < 1000) ReconnectionManager.getMillisRemaining(reconnection) % 1000 else 1000
                } else {
                    // No attempt wanted: sleep the whole remainder at once, with no countdown
                    // notice.
                    ReconnectionManager.getMillisRemaining(reconnection)
                }
                if (ReconnectionManager.shouldAttemptReconnect(reconnection)) {
                    // Integer division, so 2500 ms is announced as 2 seconds.
                    reconnection.notifyReconnectCountdown(ReconnectionManager.getMillisRemaining(reconnection) / 1000)
                }
                reconnection.threadWrapper.sleep(i.toLong())
                // Clamped at zero so the check after the loop can see exactly 0.
                val millisRemaining = Math.max(0, ReconnectionManager.getMillisRemaining(reconnection) - i)
                reconnection.millisRemaining.set(millisRemaining)
            } catch (e: InterruptedException) {
                reconnection.log.debug("ReconnectionListener", "Countdown interrupted")
                // An interrupt ends the countdown; the connect below still runs only if
                // millisRemaining is already 0, as after resetAttempts.
                break
            }
        }

        try {
            reconnection.log.debug("ReconnectionListener", "Attempting reconnection")
            if (ReconnectionManager.shouldAttemptReconnect(reconnection) && ReconnectionManager.getMillisRemaining(reconnection) == 0) {
                reconnection.log.debug("ReconnectionListener", "Starting XMPP connect attempt ${reconnection.attemptCount.get() + 1}...")
                reconnection.notifyReconnectCountdown(0)
                // Incremented before connect so updateNextDelay sees this attempt; after one
                // attempt the delay is 3 s.
                reconnection.attemptCount.incrementAndGet()
                reconnection.xmppConnection.connect()
                // Connected while the app is in background: suspend, which moves the next wait to
                // five minutes.
                if (reconnection.xmppConnection.isConnected && !reconnection.lifecycleService.foreground) {
                    reconnection.suspendReconnect()
                }
                reconnection.updateNextDelay()
            } else {
                reconnection.log.info("ReconnectionListener", """Reconnect is not required:
                                | done = ${reconnection.done}
                                | isSuspended() = ${reconnection.isSuspended()}
                                | xmppConnection.isAuthenticated() = ${reconnection.xmppConnection.isAuthenticated}
                                | xmppConnection.isConnected() = ${reconnection.xmppConnection.isConnected}
                                | millisRemaining = ${ReconnectionManager.getMillisRemaining(reconnection)}""".trimMargin())
            }
        } catch (e: Exception) {
            reconnection.log.debug("ReconnectionListener", "error on reconnect: ${e.message}")
            // In background with more than 20 s since the last reset, retries stop until the
            // network returns; otherwise the delay grows.
            if (!reconnection.lifecycleService.foreground &&
                    reconnection.systemTimeService.currentTimeMillis() - reconnection.lastResetMillis.get() > ReconnectionManager.SUSPEND_THRESHOLD_MS) {
                reconnection.log.debug("ReconnectionListener", "Suspending reconnection to save battery")
                reconnection.suspendReconnect()
            } else {
                reconnection.updateNextDelay()
            }
            // Listeners hear of failures only while the manager has not been stopped.
            if (!reconnection.isDone()) {
                for (listener in reconnection.xmppConnection.connectionListeners) {
                    listener.reconnectionFailed(e)
                }
            }
        }
    }
}
