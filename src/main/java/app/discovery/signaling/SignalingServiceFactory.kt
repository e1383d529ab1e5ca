/*
 * Combiner used by SignalingServiceMapper: builds a SignalingService from the record's host plus
 * the port and transport it is given.
 */
package app.discovery.signaling

import app.discovery.signaling.model.ServiceTag

internal class SignalingServiceFactory(
    private val serviceRecord: ServiceTag
) : (Int, Protocol) -> SignalingService {
    override fun invoke(port: Int, transport: Protocol) = SignalingService(
        host = serviceRecord.host,
        port = port,
        transport = transport
    )
}
