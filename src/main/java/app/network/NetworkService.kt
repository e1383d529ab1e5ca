package app.network

import app.lifecycle.LifecycleTracker
import app.log.Logger2
import io.reactivex.rxjava3.core.Observable
import q1.a.h.f.e.e.ObservableCreate
import io.reactivex.rxjava3.subjects.PublishSubject

open class NetworkService(
    private val androidNetworkBroadcastReceiver: NetworkDependencies,
    private val androidNetworkService: WifiConnectionProvider,
    private val lifecycleService: LifecycleTracker,
    private val log: Logger2
) {

    private val connectedSubject: PublishSubject<Boolean> = b_2()

    /**
     * Reads the current connection on each call, so every emission reflects the state at that
     * moment.
     */
    open fun getWifiInformation(): WifiInformation {
        val connection = androidNetworkService.readCurrentConnection()
        return connection
    }

    open fun isConnected(): Boolean {
        // No active network counts as disconnected rather than an error.
        return androidNetworkService.connectivityManager.activeNetworkInfo?.isConnected ?: false
    }

    open fun observeWifiInformation(): Observable<WifiInformation> {
        // x() on network changes drops consecutive duplicate values before they are merged.
        val hasNetworkChanged = ObservableCreate(NetworkChangeObservable(androidNetworkBroadcastReceiver)).x()

        // Emits on network changes, on foreground events and whenever refresh() pushes to
        // connectedSubject.
        return hasNetworkChanged
                .U(
                        lifecycleService.observeForeground()
                                .B {
                                    it
                                }
                                .U(connectedSubject)
                                .R {
                                    getWifiInformation()
                                }
                )
                .x()
                .z({
                    log.info("NetworkService", "Refreshing BSSID to ${it.bssid}")
                }, q1.a.h.f.b.a.d, q1.a.h.f.b.a.c, q1.a.h.f.b.a.c)
    }

    open fun observeNetworkInformation(): Observable<NetworkInformation> =
            ObservableCreate(NetworkIdleObservable(androidNetworkBroadcastReceiver))
            .R {
                // Each emission re-reads connectivity and treats a missing active network as
                // disconnected.
                NetworkInformation(connected = androidNetworkService.connectivityManager.activeNetworkInfo?.isConnected
                        ?: false)
            }

    /**
     * Forces a fresh wifi read for current subscribers of observeWifiInformation.
     */
    open fun refresh() = connectedSubject.d(true)
}
