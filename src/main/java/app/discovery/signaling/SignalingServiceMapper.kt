/*
 * Turns discovered service tags into SignalingService values. It filters the tags by type, maps
 * the transport string to a Protocol, and lets zipTwoAndMap combine port and protocol through
 * SignalingServiceFactory.
 */
package app.discovery.signaling

import app.discovery.signaling.model.ServiceTag
import app.util.zipTwoAndMap
import io.reactivex.rxjava3.functions.Function

internal class SignalingServiceMapper(
    private val router: SignalingIqRouter,
) : Function<Any?, Any?> {
    /**
     * Keeps only syvario-signaling services; records with no port or with a transport other than
     * tcp or udp are dropped.
     */
    override fun apply(vertical: Any?): List<SignalingService> {
        // Every element must be a ServiceTag, or the casts throw ClassCastException.
        vertical as List<*>
        return vertical
            .filter { (it as ServiceTag).type == "syvario-signaling" }
            .mapNotNull { discoveredService ->
                val serviceRecord = discoveredService as ServiceTag
                // Matching is exact and case-sensitive, so "TCP" or "sctp" gives a null Protocol;
                // mapNotNull drops any null that zipTwoAndMap returns.
                zipTwoAndMap(
                    serviceRecord.port,
                    when (serviceRecord.transport) {
                        "tcp" -> Protocol.TCP
                        "udp" -> Protocol.UDP
                        else -> null
                    },
                    SignalingServiceFactory(serviceRecord)
                )
            }
    }
}
