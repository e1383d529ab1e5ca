/*
 * Wraps a VoiceCall as the signal event raised after a CALLER_NAME signal.
 */
package com.syvario.uc.core.signaling.signals.callername

import app.voice.call3.VoiceCall

import com.syvario.uc.core.signaling.signals.SignalEvent

data class CallerNameSignalEvent(override val body: VoiceCall) :
    SignalEvent(20, body) // CALLER_NAME
