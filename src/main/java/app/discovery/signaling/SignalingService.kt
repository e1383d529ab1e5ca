/*
 * Describes one signalling endpoint: its host, port and transport protocol.
 */
package app.discovery.signaling

data class SignalingService(
    val host: String,
    val port: Int,
    val transport: Protocol
)
