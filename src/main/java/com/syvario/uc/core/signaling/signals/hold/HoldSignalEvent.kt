/*
 * Pairs an integer event type with an optional VoiceCall as a SignalEvent.
 */
package com.syvario.uc.core.signaling.signals.hold

import app.voice.call3.VoiceCall
import com.syvario.uc.core.signaling.signals.SignalEvent

data class HoldSignalEvent(override val type: Int, override val body: VoiceCall? = null): SignalEvent(type, body)
