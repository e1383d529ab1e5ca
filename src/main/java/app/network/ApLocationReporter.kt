/*
 * Sends the device's current Wi-Fi access point (BSSID and SSID) as an ApLocationSignal over the
 * signaling connection. start merges two sources: a fresh Wi-Fi read each time the connection
 * turns authenticated, and NetworkService's stream of Wi-Fi changes. Entries without a BSSID, or
 * arriving while not authenticated, are dropped, and concatMap sends one signal at a time on the
 * io scheduler. An error is logged and ends the subscription, and stop disposes it.
 */
package app.network

import app.call.Lifecycle
import app.log.ErrorLogConsumer
import app.log.Logger2
import app.rx.operators.empty.EmptyConsumer
import app.signaling.connection.ConnectionState
import app.signaling.connection.SignalingConnection
import com.syvario.uc.core.signaling.signals.aplocation.ApLocationSignal
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

open class ApLocationReporter(
    private val log: Logger2,
    private val networkService: NetworkService,
    private val signalingConnection: SignalingConnection
) : app.broadcast.receiver.BroadcastManager {

    /**
     * Starts disposed, so stop before any start, or the first start, can dispose it without a null
     * check.
     */
    private var disposable: Disposable = Disposable.disposed()

    override fun start() {
        // Drops any earlier subscription so repeated start calls never leave two pipelines
        // sending.
        disposable.dispose()
        disposable = Observable
                .merge(
                        signalingConnection
                                .connectionStateSubject
                                .map { it is ConnectionState.Authenticated }
                                .distinctUntilChanged()
                                .filter { it } // Only fire once authenticated.
                                .map { networkService.getWifiInformation() },
                        // Get wifi info when connection changes
                        networkService.observeWifiInformation()
                )
                // Don't send a null bssid.
                .filter { it.bssid != null }
                // Only send while the connection is authenticated.
                .filter { signalingConnection.state is ConnectionState.Authenticated }
                .concatMap {
                    val wifiInformation = it
                    // The earlier filter ensures bssid is non-null here; colons are removed, e.g.
                    // aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
                    val bssid = wifiInformation.bssid!!.replace(":", "")
                    // Each quote is removed only if present, and a null SSID stays null.
                    val ssid = wifiInformation.ssid?.removePrefix("\"")?.removeSuffix("\"") // Strip the surrounding quotes
                    signalingConnection
                            .sendSignal(ApLocationSignal(bssid, ssid))
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .toObservable<Any>()
                }
                .subscribe(EmptyConsumer.INSTANCE, ErrorLogConsumer<Any>(log, "ApLocationTask", "Failed to send AP change"))
    }

    override fun stop() {
        disposable.dispose()
    }
}
