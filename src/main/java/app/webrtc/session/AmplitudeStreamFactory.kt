package app.webrtc.session

import q1.a.h.e.n
import q1.a.h.f.e.e.g

/**
 * Maps each tick value to a fresh one-shot amplitude observable; the tick value itself is ignored.
 */
class AmplitudeStreamFactory(val webRtcCoreHolder: WebRtcCoreHolder) : n<Long, Any> {

  override fun apply(timestamp: Long): Any =
    g(AudioLevelObservable(this))
}
