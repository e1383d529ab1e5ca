/*
 * Ignores its input and maps it to the AudioManager's current microphone mute flag.
 */
package app.audio

import io.reactivex.rxjava3.functions.Function

class MicMuteMapper<T, R>(val audioService: AudioControlService) : Function<T, R> {
    @Throws(Exception::class)
    override fun apply(t: T): R {
        return audioService.microphoneMuted as R
    }
}
