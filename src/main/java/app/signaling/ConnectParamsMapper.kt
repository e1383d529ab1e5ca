package app.signaling

import app.call.incoming2.GatewayRecord
import io.reactivex.rxjava3.functions.Function
import java.util.Objects

class ConnectParamsMapper(
    val parent: ConnectArgsProvider,
    val endpoint: GatewayRecord
) : Function<Any, Any> {

    /**
     * Input must be a String token; host and port come from the chosen endpoint.
     */
    override fun apply(token: Any) = ConnectionParameters(
        endpoint.host,
        endpoint.port,
        token as String,
        parent.authenticator.run {
            Objects.requireNonNull(clock)
            // true once the stored reconnect deadline has passed
            System.currentTimeMillis() > (configurationRepository.getLong("signalingConnectUntil") ?: 0L)
        }
    )
}
