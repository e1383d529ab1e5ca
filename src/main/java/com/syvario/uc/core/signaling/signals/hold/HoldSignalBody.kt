/*
 * Carries the fields of a hold request and flattens them into a key-value map, leaving out every
 * null string field while always including transfer.
 */
package com.syvario.uc.core.signaling.signals.hold

import com.syvario.uc.core.signaling.signals.SignalBody
import java.util.HashMap

data class HoldSignalBody(
    var sessionId: String? = null,
    var callId: String? = null,
    var held: String? = null,
    var holder: String? = null,
    var replace: String? = null,
    var transfer: Boolean = false
) : SignalBody {
    /**
     * Example: with only callId = "c1" set, the result is {callId=c1, transfer=false}; null fields
     * are skipped because the map's value type is non-null Any.
     */
    override fun getKeyValuePair(): HashMap<String, Any> {
        val keyValuePairs = HashMap<String, Any>()
        sessionId?.let {
            keyValuePairs["sessionId"] = it
        }
        callId?.let {
            keyValuePairs["callId"] = it
        }
        held?.let {
            keyValuePairs["held"] = it
        }
        holder?.let {
            keyValuePairs["holder"] = it
        }
        replace?.let {
            keyValuePairs["replace"] = it
        }
        keyValuePairs["transfer"] = transfer
        return keyValuePairs
    }
}
