package app.call.presenter.factory

import app.call.incoming2.SignalDispatcher
import app.util2.ViewUtils
import app.voice.call3.GenieSession
import app.webrtc.session.WebRtcCoreHolder
import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignalProcessor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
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
     * Emits index 0 to 9, one every 100 ms, pairing each index with a tick; isFlatBar decides per bar
     * whether it collapses.
     */
    fun createBarStream(isFlatBar: (Int, Int) -> Boolean): Observable<List<WaveformBar>> {
        val tickInterval = 100
        // The zip ends when the ten-element range ends, so the stream completes after about one
        // second.
        return Observable.zip(
            Observable.range(0, 10),
            Observable.interval(tickInterval.toLong(), TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
        ) { tick, _ -> tick }.map(ActiveBarMapper(isFlatBar))
    }


    /**
     * Bars where isFlatBar is true become a flat 4-unit line at height 53; the others keep the table
     * shape.
     */
    class ActiveBarMapper(private val isFlatBar: (Int, Int) -> Boolean) : Function<Int, List<WaveformBar>> {
        override fun apply(tick: Int) =
            ViewUtils.zipLists(
                WaveformHeightTables.barLeftEdges,
                WaveformHeightTables.sideHeightProfile,
                WaveformHeightTables.barRightEdges,
                WaveformHeightTables.peakHeightProfile,
                WaveformBarFactory
            ).mapIndexed { i, waveformBar ->
                when {
                    // isFlatBar receives the tick index and the bar index, in that order.
                    !isFlatBar(tick, i) -> waveformBar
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
