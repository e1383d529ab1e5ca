package app.call.incoming2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Before the gateways are used they must have been discovered on this connection: when they were
 * not yet, they are refreshed first (a failed refresh ends the stream with its error).
 */
class GatewayRefreshMapper(private val manager: SignalingGatewayManager) : Function<Boolean, Observable<Boolean>> {
    override fun apply(queried: Boolean): Observable<Boolean> =
        if (queried) Observable.just(true)
        else Observable.fromCallable {
            manager.refreshGateways()
            true
        }
}
