/*
 * Forwards each Boolean it receives to the service's micMuteSubject; other types fail the cast.
 */
package app.audio

import io.reactivex.rxjava3.functions.Consumer

class MicMuteConsumer<T>(val audioService: AudioControlService) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        audioService.micMuteSubject.onNext(t as Boolean)
    }
}
