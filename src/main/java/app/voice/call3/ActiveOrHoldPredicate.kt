package app.voice.call3

/**
 * Matches a call the user can return to: one that is active or on hold.
 */
object ActiveOrHoldPredicate : (VoiceCall) -> Boolean {
    override fun invoke(call: VoiceCall): Boolean =
        call.state == CallState.ACTIVE || call.state == CallState.HOLD
}
