package app.voice.call3

data class VoiceStatus(
    val isVOIPAvailable: Boolean = true,
    val isVAAAvailable: Boolean = false,
    val isGenieAvailable: Boolean = true,
    val isVOIPSessionOpen: Boolean = true,
    val isCellCallOpen: Boolean = true,
    val deviceHasCellular: Boolean = false,
    val isVideoOngoing: Boolean = false
) {
    /**
     * Cellular VAA can stand in for VOIP, but both sessions must be open and no video call
     * running.
     */
    val isCallReady = (isVOIPAvailable || (isVAAAvailable && deviceHasCellular))
            && isVOIPSessionOpen
            && isCellCallOpen
            && isVideoOngoing.not()
    /**
     * Genie needs its own availability as well as general call readiness.
     */
    val isGenieCallReady = isGenieAvailable && isCallReady
    val isCellCellIdle = !isCellCallOpen
    /**
     * A call that can only go out through the external-call service (the server rings the user's
     * own phone) shows no progress dialog.
     */
    val skipProgress = !isVOIPAvailable && isVAAAvailable
    /** The call config's name for [skipProgress]. */
    val hideProgress get() = skipProgress
}
