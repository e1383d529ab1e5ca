/*
 * Option action wrapping the state to move to; equality compares that state.
 */
package app.callforwarding.ui

data class GoToNextScreen(val nextScreen: ForwardingStateBase)
    : ForwardingOption()
