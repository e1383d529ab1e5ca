package app.webrtc.session

import io.reactivex.rxjava3.functions.Function
import q1.a.h.f.e.e.g

/**
 * Maps each tick value to a fresh one-shot amplitude observable; the tick value itself is ignored.
 */
class AmplitudeStreamFactory(val webRtcCoreHolder: WebRtcCoreHolder) : Function<Long, Any> {

  override fun apply(timestamp: Long): Any =
    g(AudioLevelObservable(this))
}
