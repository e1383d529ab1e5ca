/*
 * Turns a play-prompt body into key-value pairs and adds only the fields that are not null. For
 * example, a body with only sessionId and prompt set gives a map with exactly those two keys.
 */
package com.syvario.uc.core.signaling.signals.playprompt

import com.syvario.uc.core.signaling.signals.SignalBody

data class PlayPromptSignalBody(val sessionId: String?, val callId: String?, val prompt: String?, val relay: Boolean?) :
    SignalBody {
    override fun getKeyValuePair(): HashMap<String, Any> {
        var map = HashMap<String, Any>()
        if(sessionId != null) {
            map["sessionId"] = sessionId
        }

        if(callId != null) {
            map["callId"] = callId
        }

        if(prompt != null) {
            map["prompt"] = prompt
        }

        if(relay != null){
            map["relay"] = relay
        }

        return map
    }
}
