/*
 * Picks the bar animation for a state transition. REST to ACTIVE plays ten flattening ticks and
 * then live microphone bars, while ACTIVE to REST plays ten restoring ticks. Any other pair,
 * including a repeated state, gives an empty stream.
 */
package app.call.presenter.factory

import app.call.presenter.factory.GenieWaveformController.GenieState
import app.call.presenter.factory.GenieWaveformController.GenieTransition
import app.webrtc.session.AmplitudeStreamFactory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class TransitionStreamMapper(val controller: GenieWaveformController) :
    Function<GenieTransition, Observable<List<WaveformBar>>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(transition: GenieTransition): Observable<List<WaveformBar>> =
        when {
            transition.from == GenieState.REST && transition.to == GenieState.ACTIVE -> {
                val loaderToMic = controller.createBarStream(LeftRangeBarPredicate)
                // Every 100 ms, polls the amplitude through AmplitudeStreamFactory with no
                // concurrency limit.
                val micToWaveStream = Observable.interval(100L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
                    .flatMap(AmplitudeStreamFactory(controller.microPhoneAmplitudeProvider), false, Int.MAX_VALUE)
                    .map(AmplitudeToBarsMapper(controller))
                // concatWith subscribes to the microphone stream only after the ten loader ticks
                // complete, about one second later.
                loaderToMic.concatWith(micToWaveStream)
            }
            transition.from == GenieState.ACTIVE && transition.to == GenieState.REST ->
                controller.createBarStream(RightRangeBarPredicate)
            else -> Observable.empty<List<WaveformBar>>()
        }
}
