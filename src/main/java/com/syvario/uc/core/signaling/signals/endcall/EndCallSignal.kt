/*
 * Wraps an end-call body as a signal, passing type code 11, the body and default-constructed
 * headers and trailer to the Signal base constructor.
 */
package com.syvario.uc.core.signaling.signals.endcall

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import com.syvario.uc.core.signaling.signals.Signal

class EndCallSignal(
    val endCallSignalBody: EndCallSignalBody,
    staticHeader: StaticHeader = StaticHeader(),
    dynamicHeader: HeaderText = HeaderText(),
    staticTrailer: DynamicHeader = DynamicHeader()
) : Signal(11, endCallSignalBody, staticHeader, dynamicHeader, staticTrailer)
