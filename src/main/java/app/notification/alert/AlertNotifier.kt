/*
 * Decides whether a CAP alert sounds and vibrates, and how. notifyAlert resolves a break-through
 * target from the alert's parameters. Test alerts always get sound and vibration. For other
 * alerts, each is gated on doNotAlertUser, the notification filter, per-alert parameters and call
 * state, read through the injected NewAlertNotificationIfAble. playAlertSound and vibrate both
 * re-check for a live call: sound moves to the secondary ringtone player and vibration shortens.
 */
package app.notification.alert

import app.alert.cap2.AlertTarget
import app.alert.cap2.NoneSupplier
import app.alert.service.AlertParameterReader
import app.alerts.Alert
import app.alerts.Conversation
import app.audio.CapAudioPlayer
import app.audio.NotificationType
import app.audio.SecondaryRingtonePlayer
import app.audio.VolumeManager
import app.log.Logger2
import app.vibration.VibrateTask
import app.vibration.VibrationManager
import app.voice.call3.VoiceCurrentCallList
import javax.inject.Inject

class AlertNotifier @Inject constructor(
    private val vibrator: VibrationManager,
    private val audioPlayer: CapAudioPlayer,
    private val volumeManager: VolumeManager,
    private val alertRepository: AlertParameterReader,
    private val voiceCurrentCallList: VoiceCurrentCallList,
    private val voiceStreamAudioPlayer: SecondaryRingtonePlayer,
    private val newAlertNotificationIfAble: NewAlertNotificationIfAble,
    private val log: Logger2
) {

    fun notifyAlert(
        conversation: Conversation,
        alert: Alert,
        isTestAlert: Boolean = false,
        doNotAlertUser: Boolean = false
    ) {
        // The target is resolved in order. A raw value picks the AlertTarget whose value equals
        // it, and an unmatched raw value falls back to NoneSupplier(). With no raw value,
        // alwaysPlay true gives SYVARIO_AND_DEVICE, otherwise NONE.
        val breakThroughRaw = alertRepository.getParameterValue(alert, "breakThrough")
        val breakThrough = if (breakThroughRaw != null) {
            AlertTarget.values().find { it.value == breakThroughRaw } ?: NoneSupplier()
        } else {
            when {
                alertRepository.getBooleanParameter(alert, "alwaysPlay") ->
                    AlertTarget.SYVARIO_AND_DEVICE
                else -> AlertTarget.NONE
            }
        }
        // Test alerts bypass doNotAlertUser, the filter, the audibleAlert and vibrate parameters
        // and the any-call check.
        if (isTestAlert) {
            // Always play the sound if it is a test alert
            playAlertSound(alert, breakThrough)
            log.info("AlertNotifier", "[Notification][CAP Alert] Sound played")
            vibrate(breakThrough.isSyvario())
            log.info("AlertNotifier", "[Notification][CAP Alert] Vibrated")
        } else {
            val context = newAlertNotificationIfAble
            // doNotAlertUser true silences the alert entirely, and the filter is only consulted
            // when it is false.
            if (!doNotAlertUser && context.notificationFilter.shouldNotify(
                    conversation,
                    alert
                )
            ) {
                // With audibleAlert false only a log line is written; vibration is still decided
                // separately below.
                if (context.alertParameterRepository.getBooleanParameter(
                        alert,
                        "audibleAlert"
                    )
                ) {
                    playAlertSound(alert, breakThrough)
                } else {
                    context.log.info(
                        "NewAlertNotificationIfAble",
                        "[Notification]o[CAP Alert] Sound not played – Info shows not audible alert"
                    )
                }
                if (context.alertParameterRepository.getBooleanParameter(
                        alert,
                        "vibrate"
                    )
                ) {
                    // Vibration is skipped during any call, while sound is not; playAlertSound
                    // only reroutes sound during a live call.
                    if (context.voiceCurrentCallList.hasAnyCall()) {
                        context.log.info("NewAlertNotificationIfAble", "[Notification][CAP Alert] Not vibrated - On call")
                    } else {
                        vibrate(breakThrough.isSyvario())
                    }
                }
            }
        }
    }

    private fun playAlertSound(alert: Alert, breakThrough: AlertTarget) {
        // During a live call a background tone goes to the secondary player and the volume is left
        // unchanged.
        if (voiceCurrentCallList.hasLiveCall()) {
            voiceStreamAudioPlayer.playSound(NotificationType.BACKGROUND)
        } else {
            val soundName: String? = alertRepository.getParameterValue(alert, "alertSound")
            // Volume is set for the target before playback; soundName may be null and is passed to
            // the URI lookup along with the priority.
            volumeManager.adjustVolumeForBreakThrough(breakThrough)
            audioPlayer.playUri(
                audioPlayer.audioLookupService.getCapAlertUri(alert.priority, soundName),
                breakThrough.isSyvario(),
                alert.priority
            )
        }
    }

    private fun vibrate(isVoice: Boolean) {
        // 100 ms while a live call is up, else 500 ms; test alerts reach this point whatever the
        // call state.
        val vibrateTask =
            VibrateTask(
                vibrator,
                if (voiceCurrentCallList.hasLiveCall()) 100L else 500L
            )
        // When isVoice is true the task runs synchronously on the caller's thread; otherwise it is
        // handed to the vibration manager.
        if (isVoice) {
            vibrateTask.run()
        } else {
            vibrator.vibrate(vibrateTask)
        }
    }
}
