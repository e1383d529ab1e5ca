package app.voice.call

import q1.a.h.e.f

class BluetoothDisconnectHandler<T>(private val audioConnection: AudioConnection) : f<T> {

    override fun accept(t: T) {
        // Set before autoEngage, so switchToBluetooth skips routing even if a Bluetooth audio
        // device is still reported.
        audioConnection.bluetoothState = AudioConnection.AudioMode.DISABLED

        if (audioConnection.voiceCurrentCallList.hasNonCellularCall()) {
            audioConnection.autoEngage()
        }
    }
}
