package app.webrtc.session

/**
 * Returns the session's own subject, so subscribers see its later updates too.
 */
object RemoteVideoSupportSelector : q1.a.h.e.n<CallSession, q1.a.h.n.a<Boolean>> {
    override fun apply(t: CallSession): q1.a.h.n.a<Boolean> {
        return t._remoteVideoSupported
    }
}
