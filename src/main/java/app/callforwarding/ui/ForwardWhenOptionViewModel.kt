/*
 * Row model for one forward-when choice: label, radio state, enabled flag, and the action sent on
 * tap.
 */
package app.callforwarding.ui

data class ForwardWhenOptionViewModel(val option: String, val selected: Boolean,
                                      val enabled: Boolean, val action: ForwardingOption)
    : CallForwardItemViewModel()
