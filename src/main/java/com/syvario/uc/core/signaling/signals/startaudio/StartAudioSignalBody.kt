/*
 * Holds the SDP and ids sent with START_AUDIO and flattens them into a new HashMap on each call.
 */
package com.syvario.uc.core.signaling.signals.startaudio

import com.syvario.uc.core.signaling.signals.SignalBody

data class StartAudioSignalBody(
    var sdp: String,
    var sessionId: String,
    var callId: String?
) : SignalBody {

    override fun getKeyValuePair(): MutableMap<String, Any> {
        return HashMap<String, Any>().also {
            it["sdp"] = sdp

            // callId is added only when non-null, while sdp and sessionId are always present.
            callId?.let { id -> it["callId"] = id }

            it["sessionId"] = sessionId
        }
    }
}
