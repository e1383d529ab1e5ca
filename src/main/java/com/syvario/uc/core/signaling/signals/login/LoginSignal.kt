/*
 * Builds the login signal from a fixed type code, a body copied from the constructor arguments and
 * new default headers.
 */
package com.syvario.uc.core.signaling.signals.login

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import com.syvario.uc.core.signaling.signals.Signal

class LoginSignal(var token: String, var reconnect: Boolean, var endCall: Boolean) :
    Signal(4,  LoginSignalBody(token, reconnect, endCall), StaticHeader(), HeaderText(), DynamicHeader())
