package app.webrtc.session

import q1.a.h.e.a

class LocalSdpSetLogger(val owner: PeerConnectionManager) : a {
    override fun run() {
        // Logs only; delivery happens in LocalSdpFinisher once ICE gathering completes.
        owner.log.run { if (config.enabled) logger.info("PeerConnectionManager", "Local SDP Set") }
    }
}
