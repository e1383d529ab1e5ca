package app.connectivity

import app.signaling.connection.ConnectionState
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a connection status to whether voice is available on the signaling connection.
 *
 * */
class ActiveCallFilter : Function<Any, Boolean> {
    /**
     * The input is cast to ConnectedStatus, so any other type throws ClassCastException.
     */
    override fun apply(connectedStatus: Any): Boolean {
        val connectionState = (connectedStatus as ConnectedStatus).signalingConnectionState
        // Only an authenticated connection can block voice; any non-authenticated state maps to
        // true. The second check after the OR reduces to voiceAvailable.
        return connectionState !is ConnectionState.Authenticated || (connectionState is ConnectionState.Authenticated && connectionState.voiceAvailable)
    }
}
