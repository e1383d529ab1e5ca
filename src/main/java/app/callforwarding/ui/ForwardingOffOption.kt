package app.callforwarding.ui

/**
 * The separator row between the "forward to" options and the "forward when" header.
 */
object ForwardingOffOption : CallForwardItemViewModel()
