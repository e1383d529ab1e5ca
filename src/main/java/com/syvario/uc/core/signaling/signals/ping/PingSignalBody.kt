/*
 * Serializes the ping body as a read-only map with a single voiceAvailable entry.
 */
package com.syvario.uc.core.signaling.signals.ping

import com.syvario.uc.core.signaling.signals.SignalBody

data class PingSignalBody(val voiceAvailable: Boolean) : SignalBody {
    override fun getKeyValuePair(): Map<String, Boolean> {
        return mapOf(Pair("voiceAvailable", voiceAvailable))
    }
}
