/*
 * Publishes Bluetooth and headset receiver callbacks as AccessoryEvent values and ties receiver
 * registration to the authenticated flag of the connection state. run subscribes to the connection
 * state, maps each status to its authenticated flag and drops repeats. On true it registers both
 * receivers with this as their listener. On false it unregisters both. The four listener callbacks
 * only log and emit on events, so their thread is whichever thread the receiver calls them on.
 */
package app.voice.call

import app.chat.Task
import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.log.Logger2
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject

class AccessoriesManager(
        private val connectionStateSource: ConnectionStateSource,
        private val log: Logger2,
        private val headsetReceiver: HeadsetReceiver,
        private val bluetoothReceiver: BluetoothStateReceiver
) : BluetoothListener, HeadsetListener, Task {

    /**
     * A PublishSubject keeps no history, so a subscriber sees only events emitted after it
     * subscribes.
     */
    val events = PublishSubject.create<AccessoryEvent>()

    override fun onBluetoothDeviceConnected() {
        log.info(TAG, "onBluetoothDeviceConnected")
        events.onNext(AccessoryEvent.EVENT_BLUETOOTH_DEVICE_CONNECTED)
    }

    override fun onBluetoothDeviceDisconnected() {
        log.info(TAG, "onBluetoothDeviceDisconnected")
        events.onNext(AccessoryEvent.EVENT_BLUETOOTH_DEVICE_DISCONNECTED)
    }

    override fun onHeadsetConnected() {
        log.info(TAG, "onHeadsetConnected")
        events.onNext(AccessoryEvent.EVENT_HEADSET_CONNECTED)
    }

    override fun onHeadsetDisconnected() {
        log.info(TAG, "onHeadsetDisconnected")
        events.onNext(AccessoryEvent.EVENT_HEADSET_DISCONNECTED)
    }

    /**
     * Clearing the listener also silences callbacks from BluetoothStateReceiver timers that are
     * already scheduled, because those timers read listener only when they fire.
     */
    fun unregisterBluetoothReceiver() {
        log.info(TAG, "unregisterBTReceiver")
        bluetoothReceiver.unregister()
        bluetoothReceiver.listener = null
    }

    fun unregisterHeadsetReceiver() {
        log.info(TAG, "unregisterHeadsetReceiver")
        headsetReceiver.unregister()
        headsetReceiver.listener = null
    }

    /**
     * The Disposable is not kept, so the subscription lasts as long as the source emits; each
     * extra call to run adds another subscription.
     */
    override fun run() {
        connectionStateSource
                .observeState()
                .map(ConnectedStatus::authenticated)
                .distinctUntilChanged()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(Consumer<Boolean> {
                    // Because of distinctUntilChanged, only a flip reaches here: false→true
                    // registers and true→false unregisters.
                    if (it) {
                        log.info(TAG, "registerBTReceiver")
                        // The receivers' register methods do nothing while their flag is already
                        // set, so unregistering first forces a fresh registration.
                        unregisterBluetoothReceiver()
                        bluetoothReceiver.register()
                        bluetoothReceiver.listener = this

                        log.info(TAG, "registerHeadsetReceiver")
                        unregisterHeadsetReceiver()
                        headsetReceiver.register()
                        headsetReceiver.listener = this
                    } else {
                        // Losing authentication removes both receivers and clears their listeners.
                        unregisterBluetoothReceiver()
                        unregisterHeadsetReceiver()
                    }
                }, Consumer<Throwable> { log.error(TAG, "Error", it) })
    }

    companion object {
        private const val TAG = "AccessoriesManager"
    }
}
