/*
 * Holds a hint text and exposes it as a single-entry key-value map.
 */
package com.syvario.uc.core.signaling.signals.hint

import com.syvario.uc.core.signaling.signals.SignalBody
import java.util.HashMap

/**
 * An encapsulation of hint signal body.
 */
data class HintSignalBody(val hint: String): SignalBody {
    /**
     * Each call builds a new map, so callers may change it without affecting this body.
     */
    override fun getKeyValuePair(): HashMap<String, Any> {
        val keyValueParis = HashMap<String, Any>()
        keyValueParis["hint"] = hint
        return keyValueParis
    }
}
