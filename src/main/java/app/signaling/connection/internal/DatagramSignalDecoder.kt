/*
 * Parses each received datagram from offset 0 with the connection's SignalReader and passes the
 * result to every SignalListener; data that parses to null is dropped without notice.
 */
package app.signaling.connection.internal

import app.signaling.connection.RawDataListener

internal class DatagramSignalDecoder(private val connection: ByteSignalingConnection)
    : RawDataListener {

    override fun onData(data: ByteArray) {
        val signal = connection.signalReader.fromData(data, 0)
        if (signal != null) {
            connection.listeners.notifyListeners { it.onSignal(signal) }
        }
    }

}
