package app.audio

import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs errors from the video state watcher under the AudioMonitor tag.
 */
class VideoErrorHandler<T>(val audioMonitor: AudioMonitor) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        audioMonitor.log.error("AudioMonitor", "Error", t as Throwable)
    }
}
