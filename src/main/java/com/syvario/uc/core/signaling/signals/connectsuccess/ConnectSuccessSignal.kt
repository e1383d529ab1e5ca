/*
 * Wraps a ConnectSuccessSignalBody in a Signal with the fixed type code 16777218, using fresh
 * header and trailer objects unless the caller supplies its own.
 */
package com.syvario.uc.core.signaling.signals.connectsuccess

import app.signaling.header.DynamicHeader
import app.signaling.header.StaticHeader
import app.signaling.header.HeaderText
import com.syvario.uc.core.signaling.signals.Signal

class ConnectSuccessSignal(val connectSuccessSignalBody: ConnectSuccessSignalBody, staticHeader: StaticHeader = StaticHeader(), dynamicHeader: HeaderText = HeaderText(), staticTrailer: DynamicHeader = DynamicHeader()) : Signal(
    16777218, connectSuccessSignalBody, staticHeader, dynamicHeader, staticTrailer)
