/*
 * Rx error callback that logs Bluetooth disconnect failures; the input must be a Throwable.
 */
package app.voice.call

import io.reactivex.rxjava3.functions.Consumer

class BluetoothDisconnectErrorLogger<T>(private val audioConnection: AudioConnection) : Consumer<T> {

    override fun accept(t: T) {
        audioConnection.log.error(AudioConnection.TAG, "Error disconnecting bluetooth", t as Throwable)
    }
}
