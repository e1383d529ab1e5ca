package app.callforwarding.ui

/**
 * Holds data required to display alternative call forwarding options.
 *
 * The derived classes provide any information needed to display the data.
 */
sealed class CallForwardItemViewModel
