/*
 * Called by BluetoothStateReceiver, after a delay, when a Bluetooth device connects or
 * disconnects.
 */
package app.voice.call

interface BluetoothListener {
    fun onBluetoothDeviceConnected()
    fun onBluetoothDeviceDisconnected()
}
