package app.callforwarding.ui

import app.callforwarding.CallForwardingActiveWhen
import app.callforwarding.CallForwardingType

/**
 * An action that a row of the call forwarding list hands to CallForwardingActionHandler.
 */
sealed class ForwardingOption

/** Selects a forwarding target type. */
data class ToggleTypeItem(val typeOption: CallForwardingType) : ForwardingOption()

/** Selects when forwarding applies. */
data class ToggleWhenItem(val whenOption: CallForwardingActiveWhen) : ForwardingOption()
