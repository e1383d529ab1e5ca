package com.syvario.uc.core.signaling.signals.invite

import app.voice.call3.VoiceCall
import com.syvario.uc.core.signaling.signals.SignalEvent

/**
 * dataClass to represent the event to be propagated on the observables when Invite Signal is received
 */
data class InviteSignalEvent(
        override val type: Int,
        override val body: VoiceCall
) : SignalEvent(type, body)
