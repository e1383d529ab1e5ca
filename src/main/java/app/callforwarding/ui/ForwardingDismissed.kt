package app.callforwarding.ui

/**
 * [ForwardingStateBase] single data object indicating that forwarding
 * was dismissed.
 *
 */
object ForwardingDismissed : ForwardingStateBase()
