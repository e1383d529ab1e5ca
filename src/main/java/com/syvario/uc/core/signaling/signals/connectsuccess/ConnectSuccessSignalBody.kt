/*
 * Holds the optional fields of a connect-success reply, which are all mutable so a caller can fill
 * them in after construction, and flattens them into a map for the signal to carry.
 */
package com.syvario.uc.core.signaling.signals.connectsuccess

import com.syvario.uc.core.signaling.signals.SignalBody

data class ConnectSuccessSignalBody(var serverType : String? = null,
                                    var serverVersion : String? = null,
                                    var serverTimeZone : String? = null,
                                    var serverCapability : SignalingServerCapability? = null,
                                    var retransmitEnable : String? = "false",
                                    var clientIP: String? = null,
                                    var clientPort : String? = null): SignalBody {

    /**
     * Adds only the non-null fields, so unset ones are left out of the map. retransmitEnable
     * starts as "false", so it appears unless explicitly set to null. serverCapability goes in as
     * the object itself, not its own map.
     */
    override fun getKeyValuePair() = hashMapOf<String, Any>().apply {
        serverType?.let { set("serverType", it) }
        serverVersion?.let { set("serverVersion", it) }
        serverTimeZone?.let { set("serverTimeZone", it) }
        serverCapability?.let { set("serverCapability", it) }
        retransmitEnable?.let { set("retransmitEnable", it) }
        clientIP?.let { set("clientIP", it) }
        clientPort?.let { set("clientPort", it) }
    }
}
