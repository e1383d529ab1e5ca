package app.callforwarding.ui

/**
 * [ForwardingStateBase] single data object indicating that no target was selected.
 *
 */
object ForwardingNoSelection : ForwardingStateBase()
