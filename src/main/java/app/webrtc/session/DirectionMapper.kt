/*
 * Rx mapping step that turns each transceiver direction into the owner's VideoData by calling
 * getTracksForDirection.
 */
package app.webrtc.session

import org.webrtc.RtpTransceiver

class DirectionMapper(private val owner: PeerConnectionManager) :
    io.reactivex.rxjava3.functions.Function<RtpTransceiver.RtpTransceiverDirection, VideoData> {

    override fun apply(direction: RtpTransceiver.RtpTransceiverDirection): VideoData {
        return owner.getTracksForDirection(direction)
    }
}
