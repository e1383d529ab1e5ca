/*
 * Raises ring and notification volumes to at least 70% of their maximum for alerts, and lifts Do
 * Not Disturb for break-through alerts. The earlier filter, volumes and ringer mode are saved in
 * settings, with resetSoundAndDnD set for a later restore. adjustVolumeForBreakThrough drives
 * this, using isDndActive and isStreamBelowThreshold to decide and raiseStreamVolume to apply.
 */
package app.audio

import android.app.NotificationManager
import android.media.AudioManager
import app.alert.cap2.AlertTarget
import app.log.Logger2
import app.settings.SettingsStore
import kotlin.math.ceil

/**
 * This class handles all the Volume logic and updates
 * */
open class VolumeManager(val audioManager: AudioManager, val notificationManager: NotificationManager,
                    val configurationRepository: SettingsStore, val log: Logger2) {
    val isDndActive: Boolean
        get() {
            val interruptionFilter = notificationManager.currentInterruptionFilter

            // Any filter other than INTERRUPTION_FILTER_ALL counts as DND on, including
            // priority-only and none.
            return interruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL
        }

    // True when the stream's volume is below 70% of its maximum
    fun isStreamBelowThreshold(streamType: Int): Boolean {
        // Example: a maximum of 7 gives a bound of 4.9, so volumes 0 to 4 are below the threshold
        // and 5 is not.
        return audioManager.getStreamVolume(streamType) < audioManager.getStreamMaxVolume(streamType) * MINIMUM_VOLUME_RATIO
    }

    //Used for breaking alert, to adjust volume to certain %
    open fun adjustVolumeForBreakThrough(breakThrough: AlertTarget) {
        val isBreakThrough = breakThrough == AlertTarget.SYVARIO_AND_DEVICE
        // The current filter is stored before any change so it can be restored later; while a restore
        // is pending, a filter of "all" may be the one turned on here, so the saved one is kept.
        if (isDndActive || !configurationRepository.getBooleanSetting("resetSoundAndDnD"))
            configurationRepository.putLong("interruptionFilter", notificationManager.currentInterruptionFilter.toLong())
        // Only a SYVARIO_AND_DEVICE target lifts DND, and only when policy access is granted;
        // exceptions from the filter change are ignored.
        if (isBreakThrough && isDndActive) {
            configurationRepository.putBoolean("resetSoundAndDnD", true)
            try {
                if (notificationManager.isNotificationPolicyAccessGranted) {
                    notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
                }
            } catch (exception: Exception) {}

        }

        if (breakThrough != AlertTarget.NONE) {
            // A break-through alert raises volume whenever ring or notification is below the
            // threshold. Other targets that are not NONE raise it only while DND is off.
            if (if (isBreakThrough) isStreamBelowThreshold(AudioManager.STREAM_RING) || isStreamBelowThreshold(AudioManager.STREAM_NOTIFICATION)
                            else !isDndActive && (isStreamBelowThreshold(AudioManager.STREAM_RING) || isStreamBelowThreshold(AudioManager.STREAM_NOTIFICATION)))
            {
                // Current levels and ringer mode are saved before raising, so they can be put back
                // later.
                configurationRepository.putLong("ringerVolumeLevel", audioManager.getStreamVolume(AudioManager.STREAM_RING).toLong())
                configurationRepository.putLong("notificationVolumeLevel", audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION).toLong())
                configurationRepository.putLong("ringerMode", audioManager.ringerMode.toLong())
                configurationRepository.putBoolean("resetSoundAndDnD", true)
                raiseStreamVolume(AudioManager.STREAM_RING)
                raiseStreamVolume(AudioManager.STREAM_NOTIFICATION)
                log.info("VolumeManager", "[Notification][Alert] Volume adjusted to 70%")
            }
        }
    }

    fun setStreamVolumeSafely(streamType: Int, value: Int) {
        try {
            // Exceptions are swallowed, so a refused change leaves the volume as it was without
            // any signal.
            audioManager.setStreamVolume(streamType, value, 0)
        } catch (exception: Exception) {}

    }

    fun raiseStreamVolume(streamType: Int) {
        val currentVolume = audioManager.getStreamVolume(streamType).toDouble()
        val streamMaxVolume = audioManager.getStreamMaxVolume(streamType).toDouble()
        // The target is the 70% bound rounded up: a maximum of 7 gives ceil(4.9) = 5. A volume at
        // or above the target is left unchanged.
        val newVolume = ceil((streamMaxVolume * MINIMUM_VOLUME_RATIO)).toInt()

        if (currentVolume < newVolume) {
            setStreamVolumeSafely(streamType, newVolume)
        }
    }

    companion object {
        internal const val MINIMUM_VOLUME_RATIO = 0.7 //70%
    }
}
