package com.syvario.uc.core.signaling.signals

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader

/**
 * Base for all protocol signals. The header objects it is given are changed in place, not copied.
 */
open class Signal(
    val type: Int? = null,
    val body: SignalBody? = null,
    val staticHeader: StaticHeader = StaticHeader(),
    val dynamicHeader: HeaderText = HeaderText(),
    val staticTrailer: DynamicHeader = DynamicHeader()
) {
    init {
        // A null type leaves the existing sequence as it is, which lets parsed signals keep the
        // sequence they were read with.
        type?.let {
            staticHeader.sequence = it                      //Setting sequence explicitly while building signal.
        }
        // Every signal built here carries the same version and header type, whatever values the
        // header already held.
        staticHeader.version = 1447252545                   //Fixed header values
        staticHeader.type = 2
    }

    open fun getBodyAsMap(): Map<String, Any?> = body?.getKeyValuePair() ?: emptyMap()   //Returns body in key value pair format if Signal Body is non null else it returns an empty map

    override fun toString(): String {
        return "Signal $type as class ${javaClass.simpleName} with body $body"
    }
}
