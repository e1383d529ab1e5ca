/*
 * Matches every WebRtcMediaSession; passed to endSessionsWhere, it ends all tracked sessions.
 */
package app.webrtc.session

val AlwaysTruePredicate: (WebRtcMediaSession) -> Boolean = object : (WebRtcMediaSession) -> Boolean {
    override fun invoke(p1: WebRtcMediaSession): Boolean {
        return true
    }
}
