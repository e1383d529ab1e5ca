/*
 * Declares the stop-audio signal, which passes the number 15, a field-less body and default
 * headers to Signal.
 */
package com.syvario.uc.core.signaling.signals.stopaudio

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import com.syvario.uc.core.signaling.signals.Signal

/**
 * Every argument has a default, so StopAudioSignal() alone builds a complete signal with no
 * payload.
 */
class StopAudioSignal(
    stopAudioSignalBody: StopAudioSignalBody = StopAudioSignalBody(),
    staticHeader: StaticHeader = StaticHeader(),
    dynamicHeader: HeaderText = HeaderText(),
    staticTrailer: DynamicHeader = DynamicHeader()
) : Signal(15, stopAudioSignalBody, staticHeader, dynamicHeader, staticTrailer)
