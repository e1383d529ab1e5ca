package com.syvario.uc.service

import app.connection.ConnectionListener
import app.connection.ConnectionService
import app.connection.ConnectionState
import io.reactivex.rxjava3.core.Observable

/**
 * Reconnects with the stored token, to the stored domain, as the SAML sign-in does. Without
 * forceConnect an authenticated connection is kept and nothing is emitted. The listener is told
 * once the attempt completes.
 */
fun ConnectionService.connectObservable(reason: String?,
                                        forceConnect: Boolean,
                                        listener: ConnectionListener?): Observable<ConnectionState> {
    if (!forceConnect && connection?.isAuthenticated == true) {
        return Observable.empty()
    }
    logger.info("ConnectionService", "[XMPPLogin][Reconnect] ${reason ?: ""}")
    val token = keyValueStore.getSetting("token").orNull()
    return login(deviceStatus.domain, null, null, false, token)
        .doOnComplete { listener?.onConnected() }
}
