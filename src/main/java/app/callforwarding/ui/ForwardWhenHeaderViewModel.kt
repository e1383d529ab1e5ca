/*
 * Row model holding the forward-when section header text the adapter displays.
 */
package app.callforwarding.ui

data class ForwardWhenHeaderViewModel(val header: String)
    : CallForwardItemViewModel()
