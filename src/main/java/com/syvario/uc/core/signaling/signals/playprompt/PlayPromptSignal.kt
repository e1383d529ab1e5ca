/*
 * Wraps a required play-prompt body in a signal with a fixed type code and keeps the body as a
 * property, so the processor can read its fields.
 */
package com.syvario.uc.core.signaling.signals.playprompt

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import com.syvario.uc.core.signaling.signals.Signal

class PlayPromptSignal(
    val playPromptSignalBody: PlayPromptSignalBody,
    staticHeader: StaticHeader = StaticHeader(),
    dynamicHeader: HeaderText = HeaderText(),
    staticTrailer: DynamicHeader = DynamicHeader()
): Signal(17, playPromptSignalBody, staticHeader, dynamicHeader, staticTrailer)
