package app.webrtc.session

import org.webrtc.RtpTransceiver

/**
 * Ignores the tick and reads the owner's current video direction each time.
 */
class SingleSessionMapper(private val owner: PeerConnectionManager) :
    q1.a.h.e.n<Long, RtpTransceiver.RtpTransceiverDirection> {
    override fun apply(t: Long): RtpTransceiver.RtpTransceiverDirection {
        return owner.videoDirection
    }
}
