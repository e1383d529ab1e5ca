/*
 * Updates the shared VideoCallState from each VideoData event: each track's flag is true when that
 * track is non-null, and active is true when either flag is.
 */
package app.webrtc.session

import io.reactivex.rxjava3.functions.Consumer

class VideoTrackStatusConsumer(val state: VideoCallState) : Consumer<VideoData> {

  override fun accept(event: VideoData) {
    state.hasLocalVideo = event.localTrack != null
    state.hasRemoteVideo = event.remoteTrack != null
    state.active = state.hasLocalVideo || state.hasRemoteVideo
  }
}
