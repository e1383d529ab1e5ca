/*
 * Exposes connection status as one stream that combines XMPP status, signaling connection state
 * and token presence. It also offers synchronous checks for a stored token and for the current
 * XMPP connection.
 */
package app.connectivity

import app.connection.XmppConnectionComponentService
import app.connection.XmppConnectionComponentStatus
import app.settings.SettingsStore
import app.signaling.connection.ConnectionState
import app.signaling.connection.SignalingConnection
import io.reactivex.rxjava3.core.Observable
import b.f.a.e as Optional

open class ConnectionStateSource(
    private val configRepository: SettingsStore,
    private val signalingConnection: SignalingConnection,
    private val xmppConnectionService: XmppConnectionComponentService
) {
    open fun hasToken(): Boolean = configRepository.getSetting("token").isPresent

    open fun observeState(): Observable<ConnectedStatus> {
        val connectivitySource = xmppConnectionService.observeStatus()
        val signalingConnectionSource = signalingConnection.connectionStateSubject
        val tokenSource = configRepository.tokenObservable()
        // combineLatest emits nothing until all three sources have emitted once; after that any
        // change rebuilds a ConnectedStatus, and distinctUntilChanged drops consecutive equal
        // values.
        return Observable.combineLatest(
            connectivitySource, signalingConnectionSource, tokenSource,
            StateCombiner<XmppConnectionComponentStatus, ConnectionState, Optional<String>, ConnectedStatus>()
        ).distinctUntilChanged()
    }

    open fun isConnected(): Boolean = xmppConnectionService.status.isConnectedOrPausing
}
