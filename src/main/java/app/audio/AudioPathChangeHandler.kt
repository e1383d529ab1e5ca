/*
 * Watches audio route changes after the speaker switch in a video call. Any route other than
 * SPEAKER is recorded as the user's choice and stops the route watcher, so the handset is not
 * restored afterwards.
 */
package app.audio

import app.voice.call.AudioConnection.AudioDevice
import io.reactivex.rxjava3.functions.Consumer

class AudioPathChangeHandler<T>(val audioMonitor: AudioMonitor) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        val desiredAudioDevice = t as AudioDevice
        if (desiredAudioDevice != AudioDevice.SPEAKER) {
            audioMonitor.log.info("AudioMonitor", "User changed audio paths during video call")
            audioMonitor.userChangedAudio = true
            audioMonitor.audioRouteSubscription.dispose()
        }
    }
}
