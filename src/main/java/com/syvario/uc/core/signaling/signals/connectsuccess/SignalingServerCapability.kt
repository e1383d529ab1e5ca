/*
 * Holds two optional capability strings and exposes only the non-null ones as a map keyed by field
 * name.
 */
package com.syvario.uc.core.signaling.signals.connectsuccess

data class SignalingServerCapability(var signalProtocolVersion: String?, var dsuri: String?) {
    fun getKeyValuePair() =
        mapOf("signalProtocolVersion" to signalProtocolVersion,
            "dsuri" to dsuri).filterValues { it != null }
}
