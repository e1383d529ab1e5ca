/*
 * Wraps the RandomSource that AmplitudeToBarsMapper uses to place its peak.
 */
package app.call.presenter.factory

import app.util.RandomSource

class WaveformRandomHolder(val random: RandomSource)
