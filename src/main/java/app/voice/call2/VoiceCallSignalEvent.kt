/*
 * A signaling event that carries a call signal type code and a message, passes the code up to
 * SignalEvent, and compares equal only when both code and message match.
 */
package app.voice.call2

import com.syvario.uc.core.signaling.signals.SignalEvent

class VoiceCallSignalEvent(
    @JvmField val signalType: Int,
    @JvmField val message: String
) : SignalEvent(signalType) {
    override val type: Int
        get() = signalType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoiceCallSignalEvent) return false
        return signalType == other.signalType && message == other.message
    }

    /**
     * Combines both fields that equals compares, so equal events hash alike.
     */
    override fun hashCode(): Int {
        var result = signalType.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "VoiceCallSignalEvent(type=$signalType, message=$message)"
    }
}
