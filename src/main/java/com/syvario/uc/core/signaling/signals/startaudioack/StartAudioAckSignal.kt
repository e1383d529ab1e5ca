/*
 * Builds the start-audio acknowledgement signal by wrapping an SDP string, a session ID and an
 * optional call ID in a body, then passing it to Signal with the number 10 and default headers.
 */
package com.syvario.uc.core.signaling.signals.startaudioack

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import app.voice.call3.VoiceCall
import com.syvario.uc.core.signaling.signals.Signal

class StartAudioAckSignal(
    val startAudioAckSignalBody: StartAudioAckSignalBody,
    staticHeader: StaticHeader = StaticHeader(),
    dynamicHeader: HeaderText = HeaderText(),
    staticTrailer: DynamicHeader = DynamicHeader()
) : Signal(10, startAudioAckSignalBody, staticHeader, dynamicHeader, staticTrailer) {
    /**
     * Takes the identifiers from a VoiceCall, and an empty callId becomes null so the body leaves
     * the callId key out; callId "" gives a map with only sdp and sessionId.
     */
    constructor(
        sdp: String,
        call: VoiceCall
    ) : this(
        StartAudioAckSignalBody(
            sdp = sdp,
            sessionId = call.sessionId,
            callId = if ( call.callId.isEmpty()) null else call.callId
        )
    )

    constructor(
        sdp: String,
        sessionId: String,
        callId: String?,
    ) : this(
        StartAudioAckSignalBody(
            sdp = sdp,
            sessionId = sessionId,
            callId = callId
        )
    )
}
