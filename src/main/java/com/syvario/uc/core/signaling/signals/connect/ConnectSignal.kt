package com.syvario.uc.core.signaling.signals.connect

import app.signaling.header.DynamicHeader
import app.signaling.header.StaticHeader
import app.base.core.call.incoming.header.StaticTrailer

import com.syvario.uc.core.signaling.signals.Signal

/**
 * CONNECT signal, type code 2; headers and trailer default to fresh empty instances, so only the
 * body is required.
 */
internal class ConnectSignal(
    val connectSignalBody: ConnectSignalBody,
    staticHeader: StaticHeader = StaticHeader(),
    dynamicHeader: DynamicHeader = DynamicHeader(),
    staticTrailer: StaticTrailer = StaticTrailer()
) : Signal(
    2, // CONNECT
    connectSignalBody,
    staticHeader,
    dynamicHeader,
    staticTrailer
)
