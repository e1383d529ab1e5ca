package app.audio

import q1.a.h.e.f

class MicMuteConsumer<T>(val audioService: AudioControlService) : f<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        // Throws if the item is not a Boolean.
        audioService.micMuteSubject.d(t as Boolean)
    }
}
