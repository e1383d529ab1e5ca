/*
 * Builds authentication information for a token from the gateway host and port, plus a flag worked
 * out from the stored reconnect deadline.
 */
package app.signaling

import app.call.incoming2.GatewayRecord
import io.reactivex.rxjava3.functions.Function
import java.util.Objects

class ConnectParamsMapper(
    val parent: SignalAuthenticator,
    val endpoint: GatewayRecord
) : Function<String, AuthenticationInformation> {

    override fun apply(token: String) = AuthenticationInformation(
        endpoint.host,
        endpoint.port,
        token,
        parent.run {
            Objects.requireNonNull(systemTimeService)
            // true once the stored reconnect deadline has passed
            System.currentTimeMillis() > (configurationRepository.getBoxedLongSetting("signalingConnectUntil") ?: 0L)
        }
    )
}
