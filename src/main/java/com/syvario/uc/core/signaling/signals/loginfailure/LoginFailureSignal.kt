/*
 * Wraps a login-failure body in a signal with a fixed type code. The headers default to new empty
 * instances, but callers may pass their own.
 */
package com.syvario.uc.core.signaling.signals.loginfailure

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import com.syvario.uc.core.signaling.signals.Signal

class LoginFailureSignal(
    val loginFailureSignalBody: LoginFailureSignalBody,
    staticHeader: StaticHeader = StaticHeader(),
    dynamicHeader: HeaderText = HeaderText(),
    staticTrailer: DynamicHeader = DynamicHeader()
) : Signal(33554436,loginFailureSignalBody, staticHeader, dynamicHeader, staticTrailer)
