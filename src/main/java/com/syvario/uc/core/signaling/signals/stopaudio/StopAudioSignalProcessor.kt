/*
 * Handles a stop-audio signal by reading the session ID from the dynamic header text, removing any
 * genie call for that session from the call list, and then ending the media sessions that a
 * matcher built from that session ID selects.
 */
package com.syvario.uc.core.signaling.signals.stopaudio

import app.log.Logger2
import app.voice.call3.VoiceCurrentCallList
import app.webrtc.session.MediaSessionManager
import app.webrtc.session.SessionKeyMatcher

class StopAudioSignalProcessor(
    private val webRTCCoreManager: MediaSessionManager,
    private val voiceCallList: VoiceCurrentCallList,
    private val log: Logger2
) {
    companion object {
        private const val TAG = "StopAudioSignalProc"
    }

    fun processSignal(msg: StopAudioSignal) {
        log.info(TAG, "--> processStopAudioSignal ")
        log.info(
            TAG,
            "Processing STOP_AUDIO message. Tracking: ${msg.staticHeader.trackingNumber}"
        )
        val sessionId = msg.dynamicHeader.text
        log.info(TAG, " Stop Audio Signal Received Session ID: $sessionId")
        if (voiceCallList.removeGenieCall(sessionId)) {
            log.debug(TAG, "Stop audio, stopped genie")
        }
        // Teardown runs whether or not removeGenieCall found a genie call, so media sessions end
        // either way.
        webRTCCoreManager.endSessionsWhere(
            SessionKeyMatcher(
                sessionId,
                null
            )
        )

        log.info(TAG, "<-- processStopAudioSignal ")
    }
}
