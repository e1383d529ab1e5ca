package app.vibration

import app.audio.VolumeManager
import app.contact.cache.LocalContactService
import app.log.Logger2
import app.vibration.hardware.VibratorHolder

open class VibrationManager(
        val localContactService: LocalContactService,
        val androidVibrator: VibratorHolder,
        val volumeManager: VolumeManager,
        val log:Logger2
) {
    open fun cancel() {
        androidVibrator.vibrator.cancel()
    }

    /** The device's vibrator, for a short pulse that skips the availability and DND check. */
    @JvmField val vibratorProvider: VibratorHolder = androidVibrator

    /** Vibrates the panic pattern once (three pulses), under the same rule as [vibrate]. */
    fun startVibration() {
        vibrate(Runnable { androidVibrator.vibrator.vibrate(PANIC_PATTERN, -1) })
    }

    private companion object {
        val PANIC_PATTERN = longArrayOf(0L, 300L, 150L, 300L, 150L, 300L)
    }

    /**
     * The vibration runs synchronously on the caller's thread, and only when the user is available
     * and DND is off; otherwise it is skipped and only logged.
     */
    fun vibrate(vibration: Runnable) {
        val available = app.alerts.Contact.Presence.isAvailable(localContactService.presence)
        if(!volumeManager.isDndActive && available) {
            log.info("Vibrator", "[Notification][CAP Alert] Vibrated")
            vibration.run()
        } else {
            log.info("Vibrator", "[Notification][CAP Alert] Not Vibrated - User on DND")
        }
    }
}
