/*
 * Turns a DTMF tone into the signal's map, sending the tone's keyCode character, such as "#",
 * under "dtmf" next to the session and call ids.
 */
package com.syvario.uc.core.signaling.signals.dtmf

import com.syvario.uc.core.signaling.signals.SignalBody

class DtmfSignalBody(private val dtmfCode: DtmfCode, private val sessionId: String, private val callId: String): SignalBody {
    override fun getKeyValuePair() = hashMapOf(
        "dtmf" to dtmfCode.keyCode,
        "sessionId" to sessionId,
        "callId" to callId
    )
}
