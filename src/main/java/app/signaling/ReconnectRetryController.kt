package app.signaling

import app.call.incoming2.SsidAllowedList
import app.log.Logger2
import app.network.NetworkService
import q1.a.h.b.s

/**
 * Retry handler for a connection stream: each error emitted is mapped to a reconnect schedule.
 */
class ReconnectRetryController(
    val log: Logger2,
    val networkService: NetworkService,
    val ssidAllowedListManager: SsidAllowedList
) : (s<Throwable>) -> s<Long> {

    var retryCount = 0

    /**
     * Must be assigned before the first error arrives, or reading it throws.
     */
    lateinit var networkChangedObservable: q1.a.h.h.a<Boolean>

    override fun invoke(errors: s<Throwable>): s<Long> = errors.i0(ReconnectOnNetworkChangeMapper(this))
}
