/*
 * Builds a type-20 signal whose body carries the tone, session id and call id.
 */
package com.syvario.uc.core.signaling.signals.dtmf

import com.syvario.uc.core.signaling.signals.Signal

data class DtmfSignal(val dtmfCode: DtmfCode, val sessionId: String, val callId: String) : Signal(20, DtmfSignalBody(dtmfCode, sessionId, callId))
