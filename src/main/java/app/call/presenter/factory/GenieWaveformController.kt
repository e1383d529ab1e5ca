package app.call.presenter.factory

import app.call.incoming2.SignalDispatcher
import app.util2.ViewUtils
import app.voice.call3.GenieSession
import app.webrtc.session.WebRtcCoreHolder
import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignalProcessor
import q1.a.h.b.s
import q1.a.h.e.n
import q1.a.h.f.e.e.u0
import java.util.concurrent.TimeUnit

class GenieWaveformController(
    val signalingProcessor: SignalDispatcher,
    val startAudioSignal: StartAudioSignalProcessor,
    val genieSession: GenieSession,
    val microPhoneAmplitudeProvider: WebRtcCoreHolder,
    val genieWaveFormUtils: WaveformRandomHolder
) {

    enum class GenieState { ACTIVE, REST }

    /**
     * Emits index 0 to 9, one every 100 ms, pairing each index with a tick; p decides per bar
     * whether it collapses.
     */
    fun createBarStream(p: (Int, Int) -> Boolean): s<List<WaveformBar>> {
        val tickInterval = 100
        // The zip ends when the ten-element range ends, so the stream completes after about one
        // second.
        return s.r0(
            u0(0, 10),
            s.O(tickInterval.toLong(), TimeUnit.MILLISECONDS, q1.a.h.m.a.b)
        ) { tick, _ -> tick }.R(ActiveBarMapper(p))
    }


    /**
     * Bars where p is true become a flat 4-unit line at height 53; the others keep the table
     * shape.
     */
    class ActiveBarMapper(private val p: (Int, Int) -> Boolean) : n<Int, List<WaveformBar>> {
        override fun apply(o: Int) =
            ViewUtils.zipLists(
                WaveformHeightTables.barLeftEdges,
                WaveformHeightTables.sideHeightProfile,
                WaveformHeightTables.barRightEdges,
                WaveformHeightTables.peakHeightProfile,
                WaveformBarFactory
            ).mapIndexed { i, waveformBar ->
                when {
                    // p receives the tick index and the bar index, in that order.
                    !p(o, i) -> waveformBar
                    else -> WaveformBar(
                        left = WaveformHeightTables.barLeftEdges[i],
                        top = 53.0f,
                        right = WaveformHeightTables.barRightEdges[i],
                        bottom = 53.0f + 4.0f
                    )
                }
            }
    }

    /**
     * Pairs the previous and new state so a change can pick its animation.
     */
    data class GenieTransition(val from: GenieState, val to: GenieState)
}
