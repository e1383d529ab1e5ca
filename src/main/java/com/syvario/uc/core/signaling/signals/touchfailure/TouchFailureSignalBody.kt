/*
 * Carries a touch failure code and message and exposes them under the keys code and message.
 */
package com.syvario.uc.core.signaling.signals.touchfailure

import com.syvario.uc.core.signaling.signals.SignalBody

data class TouchFailureSignalBody (
    val code : Int,
    val message : String
) : SignalBody {
    override fun getKeyValuePair(): Map<String, Any> {
        var keyValuePairMap = mutableMapOf<String, Any>()
        keyValuePairMap["code"] = code
        keyValuePairMap["message"] = message
        // The cast only narrows the declared type; the map returned is still mutable.
        return keyValuePairMap as Map<String, Any>
    }
}
