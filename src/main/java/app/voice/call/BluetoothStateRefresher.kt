/*
 * Rechecks the headset profile: DISCONNECTED gives NORMAL, and any other state or a null adapter
 * gives ACTIVE. autoEngage then runs only when a non-cellular call exists.
 */
package app.voice.call

import android.bluetooth.BluetoothProfile
import io.reactivex.rxjava3.functions.Consumer

class BluetoothStateRefresher<T>(private val audioConnection: AudioConnection) : Consumer<T> {

    override fun accept(t: T) {
        audioConnection.bluetoothState = when (audioConnection.bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEADSET)) {
            BluetoothProfile.STATE_DISCONNECTED -> AudioConnection.AudioMode.NORMAL
            else -> AudioConnection.AudioMode.ACTIVE
        }

        if (audioConnection.voiceCurrentCallList.hasNonCellularCall()) {
            audioConnection.autoEngage()
        }
    }
}
