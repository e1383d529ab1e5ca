/*
 * Stop-audio body with no fields, which always yields an empty map.
 */
package com.syvario.uc.core.signaling.signals.stopaudio

import com.syvario.uc.core.signaling.signals.SignalBody

class StopAudioSignalBody : SignalBody {
    override fun getKeyValuePair(): Map<String, Any> {
        return emptyMap()
    }
}
