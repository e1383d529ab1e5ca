/*
 * Runnable that vibrates the manager's vibrator once for duration milliseconds, with no check of
 * its own.
 */
package app.vibration

class VibrateTask(
        val manager: VibrationManager,
        val duration: Long
): Runnable {

    override fun run() {

        manager.androidVibrator.vibrator.vibrate(duration)
    }

}
