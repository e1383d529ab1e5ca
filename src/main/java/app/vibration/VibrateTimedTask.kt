/*
 * Runnable that vibrates once for duration milliseconds, the same call as VibrateTask.
 */
package app.vibration

class VibrateTimedTask(
        val manager: VibrationManager,
        val duration: Long
): Runnable {


    override fun run() {

        manager.androidVibrator.vibrator.vibrate(duration)
    }

}
