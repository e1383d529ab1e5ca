package app.webrtc.session

import q1.a.h.e.f

class VideoDataErrorConsumer(val state: VideoCallState) : f<Throwable> {

  override fun accept(error: Throwable) {
    // The throwable is dropped; only a fixed message is logged.
    state.log.error("VideoCallStatus", "Error getting  Video Data Observable")
  }
}
