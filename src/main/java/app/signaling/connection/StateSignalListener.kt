/*
 * Adjusts the voice-availability flag of an authenticated connection from incoming signals. A ping
 * sets Authenticated from the ping body and refreshes the network service. A touch failure with
 * code 1 marks voice unavailable.
 */
package app.signaling.connection

import com.syvario.uc.core.signaling.signals.Signal
import com.syvario.uc.core.signaling.signals.ping.PingSignal
import com.syvario.uc.core.signaling.signals.touchfailure.TouchFailureSignal

class StateSignalListener(
    private val connection: SignalingConnection
) : SignalListener {
    override fun onSignal(signal: Signal) {
        // Signals arriving in any state other than Authenticated are ignored, so they never move
        // the connection into Authenticated.
        if (connection.state is ConnectionState.Authenticated) {
            if (signal is PingSignal) {
                connection.state = ConnectionState.Authenticated(
                    signal.pingSignalBody?.voiceAvailable ?: true
                )
                connection.networkService.refresh()
            } else if (signal is TouchFailureSignal &&
                signal.touchFailureSignalBody.code == 1
            ) {
                connection.state = ConnectionState.Authenticated(false)
            }
        }
    }
}
