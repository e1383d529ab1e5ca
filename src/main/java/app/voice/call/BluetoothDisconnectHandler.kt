/*
 * After a disconnect timer fires, marks Bluetooth DISABLED and reruns autoEngage only when a
 * non-cellular call exists; the emitted value is ignored.
 */
package app.voice.call

import io.reactivex.rxjava3.functions.Consumer

class BluetoothDisconnectHandler<T>(private val audioConnection: AudioConnection) : Consumer<T> {

    override fun accept(t: T) {
        audioConnection.bluetoothState = AudioConnection.AudioMode.DISABLED

        if (audioConnection.voiceCurrentCallList.hasNonCellularCall()) {
            audioConnection.autoEngage()
        }
    }
}
