/*
 * Holds the fields of an INVITE body and flattens them into a string-keyed map for sending. Three
 * keys differ from the property names: callerEntityPhoneNo is sent as "callerPhoneNumber",
 * callType as "type" and callPriority as "priority".
 */
package com.syvario.uc.core.signaling.signals.invite

import com.syvario.uc.core.signaling.signals.SignalBody

/**

 "sessionId": "##SessionId##",
 "priority": 0,
 "callerPhoneNumber":"##patientDeviceNumber##",
 "callId":"callId",
 "callerEntityId":"patientUserId",
 "callerDisplayName": "SC patientDevice",
 "autoAnswer": false,
 "type":0,

 */
data class InviteSignalBody(

    var sessionId: String,
    var callId: String,
    var autoAnswer: Boolean? = null,
    var callerDisplayName: String,
    var callerEntityPhoneNo: String,
    var callerEntityId: String,
    var callType: Int = 0,
    var callPriority: Int = 0

) : SignalBody {

    override fun getKeyValuePair(): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        hashMap["sessionId"] = sessionId
        hashMap["callId"] = callId
        // A null autoAnswer leaves the key out of the map, because the map's values cannot be
        // null.
        autoAnswer?.let { hashMap["autoAnswer"] = it }
        hashMap["callerDisplayName"] = callerDisplayName
        hashMap["callerPhoneNumber"] = callerEntityPhoneNo
        hashMap["callerEntityId"] = callerEntityId
        hashMap["type"] = callType
        hashMap["priority"] = callPriority

        return hashMap
    }
}
