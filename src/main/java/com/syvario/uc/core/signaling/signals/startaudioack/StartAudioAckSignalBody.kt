/*
 * Holds the start-audio acknowledgement fields and flattens them into a key-value map.
 */
package com.syvario.uc.core.signaling.signals.startaudioack

import com.syvario.uc.core.signaling.signals.SignalBody

data class StartAudioAckSignalBody(
    var sdp: String,
    var sessionId: String,
    var callId: String?,
) : SignalBody {
    override fun getKeyValuePair(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["sdp"] = sdp
        // A null callId leaves the key absent, since the map only takes non-null values.
        callId?.let { map["callId"] = it }
        map["sessionId"] = sessionId
        return map
    }
}
