/*
 * Maps each incoming timestamp, which is ignored, to a new one-shot Observable that reports the
 * current session's audio level.
 */
package app.webrtc.session

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable

class AmplitudeStreamFactory(val webRtcCoreHolder: WebRtcCoreHolder) : Function<Long, Observable<AmplitudeInformation>> {

  override fun apply(timestamp: Long): Observable<AmplitudeInformation> =
    Observable.create(AudioLevelObservable(this))
}
