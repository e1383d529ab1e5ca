/*
 * Event carrying a touch failure's code and message, built on SignalEvent with value 17.
 */
package com.syvario.uc.core.signaling.signals.touchfailure

import com.syvario.uc.core.signaling.signals.SignalEvent

data class TouchFailureSignalEvent(
    var code : Int,
    var message : String,
) : SignalEvent(
    17,
    null
)
