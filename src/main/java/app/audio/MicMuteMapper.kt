package app.audio

import q1.a.h.e.n

class MicMuteMapper<T, R>(val audioService: AudioControlService) : n<T, R> {
    @Throws(Exception::class)
    override fun apply(t: T): R {
        // Unchecked cast; callers must expect a Boolean result.
        return audioService.microphoneMuted as R
    }
}
