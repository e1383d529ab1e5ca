/*
 * Logs errors from the proximity sensor watcher under the AudioMonitor tag.
 */
package app.audio

import io.reactivex.rxjava3.functions.Consumer

class ProximityErrorHandler<T>(val audioMonitor: AudioMonitor) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        audioMonitor.log.error("AudioMonitor", "Error", t as Throwable)
    }
}
