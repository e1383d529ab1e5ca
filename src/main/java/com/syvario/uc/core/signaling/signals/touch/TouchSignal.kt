/*
 * Wraps a touch request body into a Signal with type value 7 and the given static header, header
 * text and trailer, each defaulting to a new instance.
 */
package com.syvario.uc.core.signaling.signals.touch

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import com.syvario.uc.core.signaling.signals.Signal

class TouchSignal (
    val touchSignalBody: TouchSignalBody,
    staticHeader: StaticHeader = StaticHeader(),
    dynamicHeader: HeaderText = HeaderText(),
    staticTrailer: DynamicHeader = DynamicHeader(),
) : Signal(
    7,
    touchSignalBody,
    staticHeader,
    dynamicHeader,
    staticTrailer)
{
    /**
     * Builds the body from plain fields; context is stored as the body's conversationId, flags
     * default to false and target and context to null.
     */
    constructor(
        touchCode: String,
        target: String? = null,
        isBroadCast: Boolean = false,
        isUrgent: Boolean = false,
        isClear: Boolean = false,
        context: String? = null
    ) : this(TouchSignalBody(
        touchCode = touchCode,
        target = target,
        isBroadcast = isBroadCast,
        isUrgent = isUrgent,
        isClear = isClear,
        conversationId = context
    ))
}
