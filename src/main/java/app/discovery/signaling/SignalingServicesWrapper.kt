package app.discovery.signaling

import q1.a.h.e.n

internal object SignalingServicesWrapper : n<Any, Any> {
    /**
     * Expects a list of SignalingService; the cast is not checked element by element.
     */
    override fun apply(vertical: Any): Services {
        return Services(vertical as List<SignalingService>)
    }
}
