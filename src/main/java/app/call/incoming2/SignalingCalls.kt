package app.call.incoming2

/**
 * Add-call and transfer hold the current call before the directory opens; leaving the directory
 * without picking anyone takes the call off hold again.
 */
fun SignalingCoreManager.cancelPendingCall() = unHoldCall()
