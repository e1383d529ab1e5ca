/*
 * Holds the optional session and call ids of an end-call signal and exposes them as a map.
 */
package com.syvario.uc.core.signaling.signals.endcall

import com.syvario.uc.core.signaling.signals.SignalBody

data class EndCallSignalBody(val sessionId: String? = null, val callId: String? = null) : SignalBody {

    /**
     * Only non-null ids become entries, so a body with neither id yields an empty map.
     */
    override fun getKeyValuePair(): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            sessionId?.let { put("sessionId", it) }
            callId?.let { put("callId", it) }
        }
    }
}
