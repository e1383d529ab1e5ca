package app.webrtc.session

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable

/**
 * Maps each tick value to a fresh one-shot amplitude observable; the tick value itself is ignored.
 */
class AmplitudeStreamFactory(val webRtcCoreHolder: WebRtcCoreHolder) : Function<Long, Any> {

  override fun apply(timestamp: Long): Any =
    Observable.create(AudioLevelObservable(this))
}
