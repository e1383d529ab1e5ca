/*
 * Wraps a TouchFailureSignalBody into a Signal with type value 33554439, passing the static
 * header, header text and trailer, each defaulting to a new instance.
 */
package com.syvario.uc.core.signaling.signals.touchfailure

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import com.syvario.uc.core.signaling.signals.Signal

/**
 * The body stays a public property so TouchFailureSignalProcessor can read its code and message.
 */
class TouchFailureSignal(
    val touchFailureSignalBody: TouchFailureSignalBody,
    staticHeaderLocal: StaticHeader = StaticHeader(),
    dynamicHeaderLocal: HeaderText = HeaderText(),
    staticTrailerLocal: DynamicHeader = DynamicHeader(),
) : Signal(
    33554439,
    touchFailureSignalBody,
    staticHeaderLocal,
    dynamicHeaderLocal,
    staticTrailerLocal)
