/*
 * Builds the START_AUDIO signal, with type code 9, around a StartAudioSignalBody. The secondary
 * constructors assemble that body from an SDP plus either a VoiceCall or explicit ids.
 */
package com.syvario.uc.core.signaling.signals.startaudio

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import app.voice.call3.VoiceCall
import com.syvario.uc.core.signaling.signals.Signal

class StartAudioSignal(
    val startAudioSignalBody: StartAudioSignalBody,
    staticHeader: StaticHeader = StaticHeader(),
    dynamicHeader: HeaderText = HeaderText(),
    staticTrailer: DynamicHeader = DynamicHeader()
) : Signal(
    type = 9,
    body = startAudioSignalBody,
    staticHeader = staticHeader,
    dynamicHeader = dynamicHeader,
    staticTrailer = staticTrailer
) {
    /**
     * An empty callId on the call becomes null, so getKeyValuePair then leaves the callId key out.
     */
    constructor(sdp: String, call: VoiceCall) : this(
        startAudioSignalBody = StartAudioSignalBody(
            sdp = sdp,
            sessionId = call.sessionId,
            callId = if (call.callId.isEmpty()) null else call.callId
        )
    )

    /**
     * callId is passed through unchanged, so an empty string here would still be written to the
     * map.
     */
    constructor(sdp: String, sessionId: String, callId: String?) : this(
        startAudioSignalBody = StartAudioSignalBody(
            sdp = sdp,
            sessionId = sessionId,
            callId = callId
        )
    )
}
