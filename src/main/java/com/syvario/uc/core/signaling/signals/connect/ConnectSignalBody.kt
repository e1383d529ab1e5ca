/*
 * Holds the client and network details sent in a CONNECT signal body and turns them into a
 * key/value map for encoding. All fields are optional strings, so the body can be filled in stages
 * through the mutable properties.
 */
package com.syvario.uc.core.signaling.signals.connect

import com.syvario.uc.core.signaling.signals.SignalBody

import java.io.Serializable

/**
 * Contract for to create CONNECT signal's body
 */
internal data class ConnectSignalBody(
    var apmac: String? = null,
    var clientMacAddress: String? = null,
    var clientType: String? = null,
    var clientVersion: String? = null,
    var clientTimeZone: String? = null,
    var clientDeviceIdentifierType: String? = null,
    var clientDeviceIdentifier: String? = null,
    var clientReplyToIPAddress: String? = null,
    var clientReplyToIPPort: String? = null,
    var clientAudioToIPPort: String? = null,
    var retransmitEnable: String? = null,
) : Serializable, SignalBody {

    /**
     * Get map of body attributes.
     * @return - body attributes.
     */
    override fun getKeyValuePair(): HashMap<String, Any?> {
        // A new map is built on each call, so changing it does not change the body.
        val data = HashMap<String, Any?>()
        // Null fields are left out instead of being stored as null values. For example, with only
        // clientType = "x" set, the map is {clientType=x}.
        apmac?.let { data["apmac"] = it }
        clientMacAddress?.let { data["clientMacAddress"] = it }
        clientType?.let { data["clientType"] = it }
        clientVersion?.let { data["clientVersion"] = it }
        clientTimeZone?.let { data["clientTimeZone"] = it }
        clientDeviceIdentifierType?.let { data["clientDeviceIdentifierType"] = it }
        clientDeviceIdentifier?.let { data["clientDeviceIdentifier"] = it }
        // Each key is spelled the same as its property, and HashMap keeps no insertion order.
        clientAudioToIPPort?.let { data["clientAudioToIPPort"] = it }
        clientReplyToIPAddress?.let { data["clientReplyToIPAddress"] = it }
        clientReplyToIPPort?.let { data["clientReplyToIPPort"] = it }
        // Like the other fields, retransmitEnable is passed on as a string, not parsed to a
        // boolean.
        retransmitEnable?.let { data["retransmitEnable"] = it }
        return data
    }
}
