/*
 * Maps each Long tick to the owner's current videoDirection, ignoring the tick value itself.
 */
package app.webrtc.session

import org.webrtc.RtpTransceiver

class SingleSessionMapper(private val owner: PeerConnectionManager) :
    io.reactivex.rxjava3.functions.Function<Long, RtpTransceiver.RtpTransceiverDirection> {
    override fun apply(t: Long): RtpTransceiver.RtpTransceiverDirection {
        return owner.videoDirection
    }
}
