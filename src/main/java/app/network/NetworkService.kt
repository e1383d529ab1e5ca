/*
 * Exposes the device's network state as Wi-Fi details and connectivity streams, built on the
 * injected network providers. getWifiInformation reads the current connection directly.
 * observeWifiInformation merges network change events with fresh reads taken when the app comes to
 * the foreground or refresh is called. observeNetworkInformation maps each idle event to the
 * current connected flag.
 */
package app.network

import app.lifecycle.LifecycleTracker
import app.log.Logger2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

open class NetworkService(
    private val androidNetworkBroadcastReceiver: NetworkDependencies,
    private val androidNetworkService: WifiConnectionProvider,
    private val lifecycleService: LifecycleTracker,
    private val log: Logger2
) {

    /**
     * Carries refresh calls into observeWifiInformation; only subscribers present at that moment
     * receive them.
     */
    private val connectedSubject: PublishSubject<Boolean> = PublishSubject.create()

    open fun getWifiInformation(): WifiInformation {
        val connection = androidNetworkService.readCurrentConnection()
        return connection
    }

    open fun isConnected(): Boolean {
        return androidNetworkService.connectivityManager.activeNetworkInfo?.isConnected ?: false
    }

    open fun observeWifiInformation(): Observable<WifiInformation> {
        // Consecutive equal change events collapse into one.
        val hasNetworkChanged = Observable.create(NetworkChangeObservable(androidNetworkBroadcastReceiver)).distinctUntilChanged()

        return hasNetworkChanged
                .mergeWith(
                        lifecycleService.observeForeground()
                                .filter {
                                    it
                                }
                                .mergeWith(connectedSubject)
                                .map {
                                    getWifiInformation()
                                }
                )
                .distinctUntilChanged()
                .doOnNext {
                    log.info("NetworkService", "Refreshing BSSID to ${it.bssid}")
                }
    }

    open fun observeNetworkInformation(): Observable<NetworkInformation> =
            Observable.create(NetworkIdleObservable(androidNetworkBroadcastReceiver))
            .map {
                // Connectivity is read fresh for each event; no active network counts as not
                // connected.
                NetworkInformation(connected = androidNetworkService.connectivityManager.activeNetworkInfo?.isConnected
                        ?: false)
            }

    open fun refresh() = connectedSubject.onNext(true)
}
