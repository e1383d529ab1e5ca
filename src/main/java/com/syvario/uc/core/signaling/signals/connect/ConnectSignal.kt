/*
 * Builds the CONNECT signal, type code 2, around a ConnectSignalBody.
 */
package com.syvario.uc.core.signaling.signals.connect

import app.signaling.header.DynamicHeader
import app.signaling.header.StaticHeader
import app.signaling.header.HeaderText

import com.syvario.uc.core.signaling.signals.Signal

/**
 * Each header part defaults to a new instance, so callers need supply only the body.
 */
internal class ConnectSignal(
    val connectSignalBody: ConnectSignalBody,
    staticHeader: StaticHeader = StaticHeader(),
    dynamicHeader: HeaderText = HeaderText(),
    staticTrailer: DynamicHeader = DynamicHeader()
) : Signal(
    2, // CONNECT
    connectSignalBody,
    staticHeader,
    dynamicHeader,
    staticTrailer
)
