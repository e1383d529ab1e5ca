package app.webrtc.session

/**
 * Matches every session; passing it to endSessionsWhere ends all of them.
 */
val AlwaysTruePredicate: (CallSession) -> Boolean = object : (CallSession) -> Boolean {
    override fun invoke(p1: CallSession): Boolean {
        return true
    }
}
