package com.syvario.uc.core.signaling.signals.hold

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import com.syvario.uc.core.signaling.signals.Signal

/**
 * An encapsulation of a hold signal.
 */
class HoldSignal(
    val holdSignalBody: HoldSignalBody,
    staticHeader: StaticHeader = StaticHeader(),
    dynamicHeader: HeaderText = HeaderText(),
    staticTrailer: DynamicHeader = DynamicHeader()
) : Signal(
    type = 16,
    body = holdSignalBody,
    staticHeader = staticHeader,
    dynamicHeader = dynamicHeader,
    staticTrailer = staticTrailer,
)
