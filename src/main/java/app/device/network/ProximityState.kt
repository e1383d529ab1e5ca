/*
 * The two proximity states the listener emits: near and far.
 */
package app.device.network

enum class ProximityState {
    NEAR, FAR
}
