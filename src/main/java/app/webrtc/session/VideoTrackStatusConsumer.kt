package app.webrtc.session

import q1.a.h.e.f

class VideoTrackStatusConsumer(val state: VideoCallState) : f<VideoTrackEvent> {

  override fun accept(event: VideoTrackEvent) {
    state.hasLocalVideo = event.localTrack != null
    state.hasRemoteVideo = event.remoteTrack != null
    // The call counts as video-active while either side has a track.
    state.active = state.hasLocalVideo || state.hasRemoteVideo
  }
}
