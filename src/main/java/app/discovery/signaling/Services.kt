/*
 * Groups the signalling services kept from one discovery reply.
 */
package app.discovery.signaling

data class Services(val signalingServices: List<SignalingService>)
