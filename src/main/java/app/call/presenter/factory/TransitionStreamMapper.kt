package app.call.presenter.factory

import app.call.presenter.factory.GenieWaveformController.GenieState
import app.call.presenter.factory.GenieWaveformController.GenieTransition
import app.webrtc.session.AmplitudeStreamFactory
import q1.a.h.b.s
import q1.a.h.e.n
import q1.a.h.f.e.e.r
import java.util.concurrent.TimeUnit

class TransitionStreamMapper(val controller: GenieWaveformController) :
    n<GenieTransition, s<List<WaveformBar>>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: GenieTransition): s<List<WaveformBar>> =
        when {
            // REST to ACTIVE first plays the collapsing loader, then switches to the live
            // microphone bars every 100 ms.
            o.from == GenieState.REST && o.to == GenieState.ACTIVE -> {
                val loaderToMic = controller.createBarStream(LeftRangeBarPredicate)
                val micToWaveStream = s.O(100L, TimeUnit.MILLISECONDS, q1.a.h.m.a.b)
                    .E(AmplitudeStreamFactory(controller.microPhoneAmplitudeProvider), false, Int.MAX_VALUE)
                    .R(AmplitudeToBarsMapper(controller))
                // The concatenation starts the mic stream only after the loader completes.
                loaderToMic.s(micToWaveStream)
            }
            // ACTIVE to REST plays only the expanding animation; every other pair emits nothing.
            o.from == GenieState.ACTIVE && o.to == GenieState.REST ->
                controller.createBarStream(RightRangeBarPredicate)
            else -> r.b as s<List<WaveformBar>>
        }
}
