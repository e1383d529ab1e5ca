package app.voice.call3

/**
 * An add, remove or update event for a [VoiceCall].
 */
data class VoiceCallEvent (
    val call: VoiceCall,
    val type: VoiceCallEventType,
    val state: CallState = call.state,
    val genie: Boolean = call.hasValidSession()
) {
    /**
     * Written out so the default data-class text is kept for logs.
     */
    override fun toString() = "VoiceCallEvent(call=$call, type=$type, state=$state, genie=$genie)"
}
