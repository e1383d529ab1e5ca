package app.signaling

import app.call.incoming2.GatewayRecord
import io.reactivex.rxjava3.functions.Function

/**
 * Ignores the list and returns the network state stream, typed as Any.
 */
class GatewayListMapper(
    private val retryHandler: ReconnectRetryController,
) : Function<List<GatewayRecord>, Any> {
    override fun apply(t: List<GatewayRecord>): Any {
        return retryHandler.networkService.observeNetworkInformation()
    }
}
