package app.audio

import q1.a.h.e.f

class AudioRouteErrorHandler<T>(val audioMonitor: AudioMonitor) : f<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        // Only logs; the route stream has ended after this error.
        audioMonitor.log.error("AudioMonitor", "Error", t as Throwable)
    }
}
