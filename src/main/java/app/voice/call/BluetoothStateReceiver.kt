/*
 * Reacts to adapter state and ACL connect or disconnect broadcasts. Adapter on or off writes
 * AudioConnection.bluetoothState directly, while device events go through two chained timers on
 * the IO scheduler. For a connect at t=0, the listener is notified at about 1s and
 * BluetoothStateRefresher runs at about 2s. For a disconnect, the listener is notified at about 1s
 * and BluetoothDisconnectHandler runs at about 3s. The listener is read when the first timer
 * fires, so clearing it skips the callback but cancels no timer. A flag makes both register and
 * unregister do nothing when repeated.
 */
package app.voice.call

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.log.Logger2
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

class BluetoothStateReceiver(private val context: Context, private val audioConnection: AudioConnection, private val log: Logger2) : BroadcastReceiver() {
    private var registered = false
    /**
     * Set and cleared by AccessoriesManager; when it is null at the time a timer fires, the
     * notification is skipped.
     */
    var listener: BluetoothListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing EXTRA_STATE defaults to STATE_OFF, so it takes the same branch and
                // disables Bluetooth. States not listed leave bluetoothState unchanged.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)) {
                    BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                        audioConnection.bluetoothState = AudioConnection.AudioMode.DISABLED
                    }
                    BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_TURNING_ON -> {
                        audioConnection.bluetoothState = AudioConnection.AudioMode.NORMAL
                    }
                }
            }
            // Each broadcast starts its own timer, so two quick connects lead to two refreshes and
            // two listener calls.
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                Completable.timer(1L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .subscribe(BluetoothConnectDelayAction(0, this), BluetoothConnectionErrorHandler<Throwable>(0, this))
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                Completable.timer(1L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .subscribe(BluetoothConnectDelayAction(1, this), BluetoothConnectionErrorHandler<Throwable>(1, this))
            }
        }
    }

    fun register() {
        // Prevents a second registerReceiver call for the same receiver.
        if (!registered) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            context.registerReceiver(this, intentFilter)
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    // event: 0 = device connected, 1 = device disconnected
    private class BluetoothConnectionErrorHandler<T>(private val event: Int, private val receiver: BluetoothStateReceiver) : Consumer<T> {
        /**
         * Codes other than 0 and 1 log nothing.
         */
        override fun accept(t: T) {
            when (event) {
                0 -> receiver.log.error(TAG, "Error during BT device connection $t")
                1 -> receiver.log.error(TAG, "Error during BT device disconnection $t")
            }
        }
    }

    // event: 0 = device connected, 1 = device disconnected
    private class BluetoothConnectDelayAction(private val event: Int, private val receiver: BluetoothStateReceiver) : Action {
        /**
         * Codes other than 0 and 1 do nothing.
         */
        override fun run() {
            when (event) {
                0 -> {
                    Single.timer(1L, TimeUnit.SECONDS)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .subscribe(BluetoothStateRefresher<Long>(receiver.audioConnection), BluetoothConnectErrorLogger<Throwable>(receiver.audioConnection))
                    // Called right after the second timer is scheduled, so the listener hears of
                    // the connect before the state refresh runs.
                    receiver.listener?.onBluetoothDeviceConnected()
                }
                1 -> {
                    // The longer two-second delay places the disconnect handling one second later
                    // than the connect refresh.
                    Single.timer(2L, TimeUnit.SECONDS)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .subscribe(BluetoothDisconnectHandler<Long>(receiver.audioConnection), BluetoothDisconnectErrorLogger<Throwable>(receiver.audioConnection))
                    receiver.listener?.onBluetoothDeviceDisconnected()
                }
            }
        }
    }

    companion object {
        private const val TAG = "BluetoothReceiver"
    }
}
