/*
 * Builds a Signal with code 14 whose body is a CallerNameSignalBody; callers may pass their own
 * headers and trailer, otherwise fresh default instances are created for each signal.
 */
package com.syvario.uc.core.signaling.signals.callername

import app.signaling.header.DynamicHeader
import app.signaling.header.StaticHeader
import app.signaling.header.HeaderText
import com.syvario.uc.core.signaling.signals.Signal

class CallerNameSignal(
    val callerNameSignalBody: CallerNameSignalBody,
    staticHeader: StaticHeader = StaticHeader(),
    dynamicHeader: HeaderText = HeaderText(),
    staticTrailer: DynamicHeader = DynamicHeader(),
) : Signal(
    14,
    body = callerNameSignalBody,
    staticHeader = staticHeader,
    dynamicHeader = dynamicHeader,
    staticTrailer = staticTrailer,
)
