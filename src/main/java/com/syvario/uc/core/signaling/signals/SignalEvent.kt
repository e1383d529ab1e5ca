/*
 * Carries an integer event type and an optional VoiceCall, both overridable.
 */
package com.syvario.uc.core.signaling.signals

import app.voice.call3.VoiceCall

open class SignalEvent(open val type: Int, open val body: VoiceCall? = null) {
    override fun toString(): String {
        return "SignalEvent of Type $type with body $body"
    }
}
