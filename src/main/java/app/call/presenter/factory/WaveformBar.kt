/*
 * Mutable edge coordinates of one rectangular waveform bar.
 */
package app.call.presenter.factory

data class WaveformBar(
    var left: Float,
    var top: Float,
    var right: Float,
    var bottom: Float
)
