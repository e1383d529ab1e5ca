package app.voice.call

import q1.a.h.e.f

class BluetoothDisconnectErrorLogger<T>(private val audioConnection: AudioConnection) : f<T> {

    override fun accept(t: T) {
        // The cast throws ClassCastException if this receives a value that is not a Throwable.
        audioConnection.log.error(AudioConnection.TAG, "Error disconnecting bluetooth", t as Throwable)
    }
}
