/*
 * Runs one of two steps of an audio route change, chosen by kind. Kind 0 routes audio to the
 * requested device. Kind 1 runs after that and refreshes the presenter's route list. target and
 * path are untyped and cast to AudioPathPresenter and AudioDevice when run.
 */
package app.audio.menu

import app.voice.call.AudioConnection
import app.voice.call.AudioConnection.AudioDevice.BLUETOOTH
import app.voice.call.AudioConnection.AudioDevice.HANDSET
import app.voice.call.AudioConnection.AudioDevice.SPEAKER
import app.voice.call.AudioConnection.AudioDevice.WIRED_HEADSET
import io.reactivex.rxjava3.functions.Action

internal class AudioPathTask(
    private val kind: Int,
    private val target: Any,
    private val path: Any
) : Action {
    override fun run() {
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws when run.
                throw NullPointerException()
            }
            val presenter = target as AudioPathPresenter
            val audioDevice = path as AudioConnection.AudioDevice
            // Reads the device after the switch; choosing the speaker is not tracked as
            // "SpeakerOff" here.
            if (presenter.audioConnection.audioPath === SPEAKER && audioDevice !== SPEAKER)
                presenter.analytics.logEvent("SpeakerOff")
            // Marks the requested device as selected, not the route read back from the connection.
            presenter.showAudioPaths(audioDevice)
        } else {
            when ((path as AudioConnection.AudioDevice)) {
                WIRED_HEADSET -> (target as AudioPathPresenter).audioConnection.routeAudio(
                    WIRED_HEADSET
                )
                HANDSET -> (target as AudioPathPresenter).audioConnection.routeAudio(HANDSET)
                // "SpeakerOn" is logged before routing, so it is recorded even if routing then
                // fails.
                SPEAKER -> {
                    (target as AudioPathPresenter).analytics.logEvent("SpeakerOn")
                    (target as AudioPathPresenter).audioConnection.routeAudio(SPEAKER)
                }
                // Bluetooth goes through switchToBluetooth rather than routeAudio.
                BLUETOOTH -> (target as AudioPathPresenter).audioConnection.switchToBluetooth()
            }
        }
    }
}
