/*
 * Maps every gateway list, whatever its contents, to the controller's network information stream,
 * so switching on gateway emissions yields network updates instead.
 */
package app.signaling

import app.call.incoming2.GatewayRecord
import app.network.NetworkInformation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Ignores the list and returns the network state stream.
 */
class GatewayListMapper(
    private val retryHandler: ReconnectRetryController,
) : Function<List<GatewayRecord>, Observable<NetworkInformation>> {
    override fun apply(t: List<GatewayRecord>): Observable<NetworkInformation> {
        return retryHandler.networkService.observeNetworkInformation()
    }
}
