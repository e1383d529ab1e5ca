/*
 * Turns one microphone amplitude sample into 19 bars with one randomly placed peak at the clamped
 * level. Each neighbour is 1.7 times lower, and every bar is centred vertically in a 110-unit
 * band.
 */
package app.call.presenter.factory

import app.util2.ViewUtils
import app.webrtc.session.AmplitudeInformation
import io.reactivex.rxjava3.functions.Function
import kotlin.math.max
import kotlin.math.min

class AmplitudeToBarsMapper(val controller: GenieWaveformController) : Function<AmplitudeInformation, List<WaveformBar>> {
    override fun apply(amplitude: AmplitudeInformation): List<WaveformBar> {
        val waveformUtils = controller.genieWaveFormUtils

        val listTemp = ArrayList<Float>()
        val maxHeight = 110
        val mult = 20.0f
        val minHeight = 0.1f
        // Scales by 20 and clamps to 0.1..1, so an audioLevel of 0.02 gives 0.4.
        var microLeveled = min(1.0f, (amplitude.audioLevel * mult).toFloat())
        microLeveled = max(microLeveled, minHeight)
        val leftPeak = 6 + waveformUtils.random.random.nextInt(12 - 6)
        val rightPeak = leftPeak + 1

        for (x in 0..18) {
            listTemp.add(microLeveled)
        }

        // The peak bar keeps the full level; bars on both sides fall off from it
        var microPoint = microLeveled
        // Divides before assigning, so bar rightPeak already holds level / 1.7.
        for (x in rightPeak..18) {
            microPoint /= 1.7f
            listTemp[x] = microPoint
        }

        microPoint = microLeveled
        for (x in (0 until leftPeak).reversed()) {
            microPoint /= 1.7f
            listTemp[x] = microPoint
        }

        // Heights below 4 are raised to 4, top is (110 - h) / 2 and bottom is 110 - top, so a
        // level of 0.1 spans 49.5..60.5.
        return ViewUtils.zipLists(
            WaveformHeightTables.barLeftEdges,
            listTemp.map { it * maxHeight }.map { max(it, 4.0f) }.map { (maxHeight - it) / 2 },
            WaveformHeightTables.barRightEdges,
            listTemp.map { it * maxHeight }.map { max(it, 4.0f) }.map { (maxHeight - it) / 2 }.map { maxHeight - it },
            WaveformBarCreator
        )
    }
}
