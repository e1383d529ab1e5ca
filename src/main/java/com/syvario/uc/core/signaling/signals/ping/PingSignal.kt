/*
 * Declares the ping signal with a fixed type code. The body is optional and defaults to null, and
 * each header may be passed in or left at its default.
 */
package com.syvario.uc.core.signaling.signals.ping

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import com.syvario.uc.core.signaling.signals.Signal

class PingSignal(
    val pingSignalBody: PingSignalBody? = null,
    staticHeader: StaticHeader = StaticHeader(),
    dynamicHeader: HeaderText = HeaderText(),
    staticTrailer: DynamicHeader = DynamicHeader()
): Signal(1, pingSignalBody, staticHeader, dynamicHeader, staticTrailer)
