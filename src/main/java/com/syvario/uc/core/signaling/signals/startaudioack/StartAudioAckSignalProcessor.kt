/*
 * Handles an incoming start-audio acknowledgement by logging its tracking number, looking up the
 * matching call by session ID and call ID, and passing the SDP with that call to the media session
 * manager.
 */
package com.syvario.uc.core.signaling.signals.startaudioack

import app.log.Logger2
import app.voice.call3.VoiceCurrentCallList
import app.webrtc.session.MediaSessionManager

class StartAudioAckSignalProcessor(
    private val webRTCCoreManager: MediaSessionManager,
    private val voiceCallList: VoiceCurrentCallList,
    private val log: Logger2
) {
    companion object {
        private const val TAG = "StartAudioAckProcess"
    }

    fun processSignal(msg: StartAudioAckSignal) {
        log.info(
            TAG, "Processing START_AUDIO_ACK message. Tracking: " +
                msg.staticHeader.trackingNumber
        )

        val startAudioAckSignalBody = msg.startAudioAckSignalBody
        // callId may be null here, for example when the sender's call ID was empty.
        var call = voiceCallList.findCall(
            startAudioAckSignalBody.sessionId, startAudioAckSignalBody.callId
        )
        if (call != null) {
            webRTCCoreManager.processStartAudioAck(startAudioAckSignalBody.sdp, call)
        } else {
            // An unmatched acknowledgement is only logged, so no media processing happens and
            // nothing is thrown.
            log.error(TAG, "No call matching $msg")
        }
    }

}
