/*
 * Chooses how long to wait before the next signaling reconnect and returns an Observable that
 * emits one Long when it is time to retry: just(0L) emits at once, timer emits after the delay.
 * The choice reads the retry count kept on the owning mapper's controller and first checks whether
 * the current Wi-Fi SSID is on the allowed list. Allowed SSIDs get a short tiered backoff that
 * ends by removing the SSID; others get a longer backoff that also needs the connected flag.
 */
package app.signaling

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class RetryDelayFunction(
    private val owner: ReconnectOnNetworkChangeMapper,
) : Function<Boolean, Observable<Long>> {
    override fun apply(connected: Boolean): Observable<Long> {
        val ssidManager = owner.retryHandler.ssidAllowedListManager
        val ssid = ssidManager.networkService.getWifiInformation().ssid
        // A null SSID counts as not allowed and falls through to the schedule that depends on the
        // connected flag.
        val isSsidAllowed = ssid != null && ssidManager.isAllowed(ssid)
        if (isSsidAllowed) {
            // Ranges are tried in order, so the 20+ range must come before else; a count of 7
            // misses the first four ranges and waits two minutes.
            @Suppress("UNCHECKED_CAST")
            return when (owner.retryHandler.retryCount) {
                // At most 1 retry so far: retry immediately
                in Int.MIN_VALUE..1 -> {
                    owner.retryHandler.log.verbose("AuthenticationRetryHandler", "Retrying connection immediately")
                    Observable.just(0L)
                }

                // On retry 2: retry in 5 seconds
                in 2..2 -> {
                    owner.retryHandler.log.verbose("AuthenticationRetryHandler", "Retrying connection in 5 seconds")
                    Observable.timer(5, TimeUnit.SECONDS)
                }

                // On retry 3 - 4: retry in 15 seconds
                in 3..4 -> {
                    owner.retryHandler.log.verbose("AuthenticationRetryHandler", "Retrying connection in 15 seconds")
                    Observable.timer(15, TimeUnit.SECONDS)
                }

                // On retry 20+: drop the current SSID from the allowed list and retry immediately
                in 20..Int.MAX_VALUE -> {
                    // The SSID is read again and removed only when non-null; this branch then
                    // retries at once without logging.
                    owner.retryHandler.run {
                        val ssid = ssidAllowedListManager.networkService.getWifiInformation().ssid
                        if (ssid != null) {
                            ssidAllowedListManager.removeSsid(ssid)
                        }
                    }
                    Observable.just(0L)
                }

                // On retry 5 - 19: retry in 2 minutes
                else -> {
                    owner.retryHandler.log.verbose("AuthenticationRetryHandler", "Retrying connection in 2 minutes")
                    Observable.timer(2, TimeUnit.MINUTES)
                }
            }
        }

        // Outside the allowed list every short wait needs connected to be true: a count of 3 while
        // connected waits 30 seconds, but any count while disconnected waits 15 minutes.
        if (owner.retryHandler.retryCount <= 1 && connected) {
            owner.retryHandler.log.verbose("AuthenticationRetryHandler", "Retrying connection immediately")
            return Observable.just(0L)
        }
        if (owner.retryHandler.retryCount <= 2 && connected) {
            owner.retryHandler.log.verbose("AuthenticationRetryHandler", "Retrying connection in 5 seconds")
            return Observable.timer(5, TimeUnit.SECONDS)
        }
        if (owner.retryHandler.retryCount <= 3 && connected) {
            owner.retryHandler.log.verbose("AuthenticationRetryHandler", "Retrying connection in 30 seconds")
            return Observable.timer(30, TimeUnit.SECONDS)
        }
        if (owner.retryHandler.retryCount <= 4 && connected) {
            owner.retryHandler.log.verbose("AuthenticationRetryHandler", "Retrying connection in 5 MINUTES")
            return Observable.timer(5, TimeUnit.MINUTES)
        }
        owner.retryHandler.log.verbose("AuthenticationRetryHandler", "Retrying connection in 15 MINUTES")
        return Observable.timer(15, TimeUnit.MINUTES)
    }
}
