/*
 * Exposes a signal body as key-value pairs for Signal.getBodyAsMap.
 */
package com.syvario.uc.core.signaling.signals

interface SignalBody {
    fun getKeyValuePair(): Map<String, Any?>
}
