/*
 * Pairs a type code with the affected call, which is null for events that need no call.
 */
package com.syvario.uc.core.signaling.signals.startaudio

import app.voice.call3.VoiceCall
import com.syvario.uc.core.signaling.signals.SignalEvent

data class StartAudioSignalEvent(
    override val type: Int,
    override val body: VoiceCall? = null
) : SignalEvent(type, body)
