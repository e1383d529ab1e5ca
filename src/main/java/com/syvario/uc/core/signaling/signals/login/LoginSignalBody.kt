/*
 * Serializes the login fields into key-value pairs. Each call builds a new map that always holds
 * the token, reconnect and endCall keys.
 */
package com.syvario.uc.core.signaling.signals.login

import com.syvario.uc.core.signaling.signals.SignalBody

data class LoginSignalBody(
    var token: String,
    var reconnect: Boolean,
    var endCall: Boolean
) : SignalBody {
    override fun getKeyValuePair(): HashMap<String, out Any>{
        val map = HashMap<String, Any>()
        map["token"] = token
        map["reconnect"] = reconnect
        map["endCall"] = endCall
        return map
    }
}
