/*
 * Emits a Unit signal whenever the device leaves idle mode, or a network matching the shared
 * request becomes available or is lost, so the subscriber is not told which event happened. A
 * broadcast receiver covers idle mode and a ConnectivityManager callback covers connectivity. Both
 * are unregistered together when the subscription is disposed.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.os.PowerManager
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class NetworkIdleObservable(private val networkDeps: NetworkDependencies) : ObservableOnSubscribe<Unit> {
    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        // Any exception during setup is logged and not passed to the emitter, so the subscriber
        // sees no error and the stream stays open.
        try {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action = intent.action
                    when (action) {
                        PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED -> {
                            // Entering idle mode is ignored, and only the change out of it emits.
                            if (!networkDeps.powerManager.isDeviceIdleMode) {
                                networkDeps.log.info("NetworkBroadcastReceiv", "Device left idle mode")
                                emitter.onNext(Unit)
                            }
                        }
                    }
                }
            }

            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    networkDeps.log.info("NetworkBroadcastReceiv", "Connectivity Available")
                    emitter.onNext(Unit)
                }

                override fun onLost(network: Network) {
                    networkDeps.log.info("NetworkBroadcastReceiv", "Connectivity Lost")
                    emitter.onNext(Unit)
                }
            }

            //unregister when the subscription is disposed
            emitter.setCancellable {
                // Exceptions from unregistering are swallowed, so disposal does not pass them on.
                try {
                    networkDeps.context.unregisterReceiver(receiver)
                    networkDeps.connectivityManager.unregisterNetworkCallback(networkCallback)
                } catch (ignored: Exception) {
                }
            }
            // The cancellable is set before either registration, so if the callback registration
            // throws, disposing still unregisters the receiver registered just before it.
            val filters = IntentFilter()
            filters.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
            networkDeps.context.registerReceiver(receiver, filters)

            networkDeps.connectivityManager.registerNetworkCallback(networkDeps.networkRequest, networkCallback)
        } catch (e: Exception) {
            networkDeps.log.error("NetworkBroadcastReceiv", "Error", e)
        }
    }
}
