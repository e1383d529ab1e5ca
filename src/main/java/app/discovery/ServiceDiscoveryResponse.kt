/*
 * Holds the set of features reported by one service discovery query.
 */
package app.discovery

data class ServiceDiscoveryResponse(val features: Set<ServiceFeature>)
