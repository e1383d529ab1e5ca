/*
 * Holds video flags that VideoTrackStatusConsumer sets; active is true when local or remote video
 * exists.
 */
package app.webrtc.session

import app.log.Logger2

open class VideoCallState constructor(
  val coreManager: MediaSessionManager,
  val log: Logger2
) {

  var active: Boolean = false
  var hasLocalVideo: Boolean = false
  var hasRemoteVideo: Boolean = false
}
