/*
 * Runnable that plays the pattern on the manager's vibrator with repeat index 0, so it loops until
 * cancelled.
 */
package app.vibration

class VibratePatternTask(
        val manager: VibrationManager,
        val pattern: LongArray
): Runnable {

    override fun run() {

        manager.androidVibrator.vibrator.vibrate(pattern, 0)
    }

}
