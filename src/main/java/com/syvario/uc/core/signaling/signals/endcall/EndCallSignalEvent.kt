/*
 * Event for a processed end call, carrying its session and call ids; type defaults to 1.
 */
package com.syvario.uc.core.signaling.signals.endcall

import com.syvario.uc.core.signaling.signals.SignalEvent

data class EndCallSignalEvent(
    val sessionId: String? = null,
    val callId: String? = null,
    override val type: Int = 1
) : SignalEvent(1)
