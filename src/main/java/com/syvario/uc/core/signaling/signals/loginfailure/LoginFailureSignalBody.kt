/*
 * Turns a login-failure body into key-value pairs and leaves out each null field, so a body whose
 * three fields are all null gives an empty map.
 */
package com.syvario.uc.core.signaling.signals.loginfailure

import com.syvario.uc.core.signaling.signals.SignalBody

data class LoginFailureSignalBody(val message : String?, val code: Int?, val retry: Boolean?) : SignalBody {
    override fun getKeyValuePair(): HashMap<String, Any> {
        var map = HashMap<String, Any>()
        if(message!= null){
            map["message"] = message
        }
        if(code!= null){
            map["code"] = code
        }
        if(retry!= null){
            map["retry"] = retry
        }
        return map
    }
}
