package app.callforwarding.ui

/**
 * Groups the checkmark flag with both option lists. It extends nothing, so it is never an adapter
 * row itself.
 */
data class PartialCallForwardingViewModel(val checkmarkEnabled: Boolean,
                                          val toOptions: List<ForwardToOptionViewModel>,
                                          val whenOptions: List<ForwardWhenOptionViewModel>)
