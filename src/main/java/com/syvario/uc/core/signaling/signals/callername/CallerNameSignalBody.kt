/*
 * Holds the caller and call details for a caller-name signal and flattens them into a key-value
 * map. Its fields are mutable, so the map reflects their values at the moment getKeyValuePair
 * runs.
 */
package com.syvario.uc.core.signaling.signals.callername

import com.syvario.uc.core.signaling.signals.SignalBody

data class CallerNameSignalBody(
        var sessionId: String,
        var callId: String,
        var callerDisplayName: String,
        var callerEntityPhoneNo: String,
        var callerEntityId: String,
        var calledEntityId: String?,
        var calledDisplayName: String?,
        var transferorDisplayName: String? = null,
        var callType: Int = 0,
        var callPriority: Int = 0,
        var callPanic: Boolean = false,
        var context: String?,
        var callIncoming: Boolean = false,
        var callOutgoing: Boolean = false,
        var callerAPMac: String? = null,
        var callerAPName: String? = null,
        var callerFacilityId: String? = null,
        var callerFacilityName: String? = null,
) : SignalBody {
    /**
     * Returns a new HashMap on each call; some keys differ from their property names, e.g.
     * callerEntityPhoneNo goes out as callerPhoneNumber, callType as type and callPriority as
     * priority.
     */
    override fun getKeyValuePair(): HashMap<String, Any> {
        val bodyMap: HashMap<String, Any> = HashMap()
        bodyMap["sessionId"] = sessionId
        bodyMap["callId"] = callId
        bodyMap["callerDisplayName"] = callerDisplayName
        bodyMap["callerPhoneNumber"] = callerEntityPhoneNo
        bodyMap["callerEntityId"] = callerEntityId
        // A null calledEntityId or calledDisplayName still produces its key, set to an empty
        // string.
        bodyMap["calledEntityId"] = calledEntityId ?: ""
        bodyMap["calledDisplayName"] = calledDisplayName ?: ""
        // From here on, each nullable field is added only when non-null, so a null value produces
        // no key at all.
        transferorDisplayName?.let { bodyMap["transferorDisplayName"] = it }
        bodyMap["type"] = callType
        bodyMap["priority"] = callPriority
        bodyMap["callPanic"] = callPanic
        context?.let { bodyMap["context"] = it }
        bodyMap["callIncoming"] = callIncoming
        bodyMap["callOutgoing"] = callOutgoing
        callerAPMac?.let { bodyMap["callerAPMac"] = it }
        callerAPName?.let { bodyMap["callerAPName"] = it }
        callerFacilityId?.let { bodyMap["callerFacilityId"] = it }
        callerFacilityName?.let { bodyMap["callerFacilityName"] = it }
        return bodyMap
    }
}
