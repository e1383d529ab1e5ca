package com.syvario.uc.core.signaling.signals.hint

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import com.syvario.uc.core.signaling.signals.Signal

/**
 * An encapsulation of a hint signal.
 */
class HintSignal(
    val hintSignalBody: HintSignalBody,
    staticHeader: StaticHeader = StaticHeader(),
    dynamicHeader: HeaderText = HeaderText(),
    staticTrailer: DynamicHeader = DynamicHeader()
) : Signal(
    type = 13,
    body = hintSignalBody,
    staticHeader = staticHeader,
    dynamicHeader = dynamicHeader,
    staticTrailer = staticTrailer,
)
