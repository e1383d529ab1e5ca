/*
 * Writes a verbose log line with the controller's current retry count, reached through the owning
 * mapper, whenever a Long arrives; the value is ignored.
 */
package app.signaling

import io.reactivex.rxjava3.functions.Consumer

class RetryAttemptLogger(
    private val owner: ReconnectOnNetworkChangeMapper,
) : Consumer<Long> {
    override fun accept(t: Long) {
        owner.retryHandler.log.verbose(
            "AuthenticationRetryHandler",
            "Signaling reconnect attempt ${owner.retryHandler.retryCount}"
        )
    }
}
