package app.call.incoming2

import app.discovery.signaling.SignalingIqRouter
import app.log.Logger2
import app.presenter.PerformanceMonitor
import app.settings.SettingsStore
import app.signaling.connection.SignalingConnection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Keeps the stored signalling gateways in step with the server: the server's signalling services
 * are discovered over the XMPP connection and written to the gateway table, which the signalling
 * connection picks its gateway from.
 */
class SignalingGatewayManager(
    val settingsStore: SettingsStore,
    val iqRouter: SignalingIqRouter,
    val log: Logger2,
    val signalingConnection: SignalingConnection,
    val repository: SignalingGatewayRepository,
    val performanceMonitor: PerformanceMonitor
) {
    /** Whether the gateways were discovered on this connection; false until the first refresh. */
    private val gatewaysQueried = BehaviorSubject.createDefault(false)

    fun observeGatewaysQueried(): Observable<Boolean> = gatewaysQueried.distinctUntilChanged()

    /**
     * Discovers the gateways and stores them, blocking until done; the table is rewritten only when
     * the set of gateways changed. A failed discovery is thrown to the caller.
     */
    fun refreshGateways() {
        val gateways = iqRouter.discoverServices().blockingGet().signalingServices
            .map { GatewayRecord(it.host, it.port, it.transport) }
        Single.create(GatewaySyncEmitter(repository, gateways)).subscribe(
            { removed -> log.info(TAG, "Gateways refreshed, ${removed.size} removed") },
            { e -> log.error(TAG, "Error storing gateways", e) })
        gatewaysQueried.onNext(true)
    }

    companion object {
        private const val TAG = "SignalingGatewayManager"
    }
}
