/*
 * Exposes apmac and optional apname as a string key-value map.
 */
package com.syvario.uc.core.signaling.signals.aplocation

import com.syvario.uc.core.signaling.signals.SignalBody

data class ApLocationSignalBody(val apmac: String, val apname: String?) : SignalBody {
    override fun getKeyValuePair(): Map<String, String> {
        var map: MutableMap<String, String> = mutableMapOf("apmac" to apmac)
        // A null apname omits the key rather than storing an empty value.
        apname?.let { map["apname"] = it }
        return map
    }
}
