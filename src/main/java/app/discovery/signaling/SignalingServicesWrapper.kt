/*
 * Last step of discovery: casts the mapped list to List<SignalingService> and wraps it in
 * Services.
 */
package app.discovery.signaling

import io.reactivex.rxjava3.functions.Function

internal object SignalingServicesWrapper : Function<Any, Any> {
    override fun apply(vertical: Any): Services {
        return Services(vertical as List<SignalingService>)
    }
}
