/*
 * Logs that the local SDP was set, but only when the owner's logging is enabled.
 */
package app.webrtc.session

import io.reactivex.rxjava3.functions.Action

class LocalSdpSetLogger(val owner: PeerConnectionManager) : Action {
    override fun run() {
        owner.log.run { if (config.enabled) logger.info("PeerConnectionManager", "Local SDP Set") }
    }
}
