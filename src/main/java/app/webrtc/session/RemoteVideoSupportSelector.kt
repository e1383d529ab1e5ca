/*
 * Maps a session to its videoEnabled subject, which switchMap in remoteVideoObservable follows for
 * the latest session.
 */
package app.webrtc.session

object RemoteVideoSupportSelector : io.reactivex.rxjava3.functions.Function<WebRtcMediaSession, io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean>> {
    override fun apply(t: WebRtcMediaSession): io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> {
        return t.videoEnabled
    }
}
