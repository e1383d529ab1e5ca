/*
 * Logs errors from the audio route watcher under the AudioMonitor tag.
 */
package app.audio

import io.reactivex.rxjava3.functions.Consumer

class AudioRouteErrorHandler<T>(val audioMonitor: AudioMonitor) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        audioMonitor.log.error("AudioMonitor", "Error", t as Throwable)
    }
}
