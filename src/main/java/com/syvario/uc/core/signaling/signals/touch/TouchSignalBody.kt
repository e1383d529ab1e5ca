/*
 * Holds the mutable fields of a touch request and flattens them into a key/value map, renaming the
 * flags to broadcast, urgent and clear and conversationId to context.
 */
package com.syvario.uc.core.signaling.signals.touch

import com.syvario.uc.core.signaling.signals.SignalBody

data class TouchSignalBody (
    var touchCode: String,
    var target: String? = null,
    var isBroadcast: Boolean = false,
    var isUrgent: Boolean = false,
    var isClear: Boolean = false,
    var conversationId: String? = null
) : SignalBody {

    override fun getKeyValuePair(): HashMap<String, Any> {
        val map: HashMap<String, Any> = HashMap()
        map["touchCode"] = touchCode
        // A null, empty or whitespace-only target is sent as an empty string, so the target key is
        // always present.
        map["target"] = if (target.isNullOrBlank()) "" else target!!
        map["broadcast"] = isBroadcast
        map["urgent"] = isUrgent
        map["clear"] = isClear
        // Unlike target, a null conversationId leaves the context key out of the map.
        conversationId?.let {
            map["context"] = it
        }
        return map
    }
}
