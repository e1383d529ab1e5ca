/*
 * Logs a fixed error message when the video data stream fails, without logging the Throwable
 * itself.
 */
package app.webrtc.session

import io.reactivex.rxjava3.functions.Consumer

class VideoDataErrorConsumer(val state: VideoCallState) : Consumer<Throwable> {

  override fun accept(error: Throwable) {
    state.log.error("VideoCallStatus", "Error getting  Video Data Observable")
  }
}
