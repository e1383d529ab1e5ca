package app.audio

import q1.a.h.e.f

class VideoErrorHandler<T>(val audioMonitor: AudioMonitor) : f<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        // Only logs; video state monitoring stops after an error.
        audioMonitor.log.error("AudioMonitor", "Error", t as Throwable)
    }
}
