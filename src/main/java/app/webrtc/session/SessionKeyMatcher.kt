/*
 * Session filter on callInfo's sessionId and callId; a null key skips that check, so two nulls
 * match every session.
 */
package app.webrtc.session

class SessionKeyMatcher(
    private val sessionId: String?,
    private val remoteId: String?
) : (WebRtcMediaSession) -> Boolean {

    override fun invoke(session: WebRtcMediaSession): Boolean {
        if (sessionId != null && session.callInfo?.sessionId != sessionId) {
            return false
        }
        return remoteId == null || session.callInfo?.callId == remoteId
    }
}
